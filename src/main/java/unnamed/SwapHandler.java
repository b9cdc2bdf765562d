/*
 * Menu action that builds a prompt from the label of the list item at ListScreen2's static
 * selected index, set between two decoded text parts. It shows that prompt with a
 * DetailsConfirmAction wired back to this handler.
 */
package unnamed;

public final class SwapHandler implements Action {
   final ListScreen2 owner;

   SwapHandler(ListScreen2 owner) {
      super();
      this.owner = owner;
   }

   public final void execute() {
      char[] firstPart = "".toCharArray();
      firstPart[15] ^= 0x2122;
      StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(firstPart, 32106 << 16 | 0x6a11))
            .append(((Enemy2)this.owner.items.elementAt(ListScreen2.selectedIndex)).label);
      char[] secondPart = "".toCharArray();
      secondPart[17] ^= 0x1c91;
      GameScreen2.showAction(
         buffer.append(LayoutWorker.decodeString(secondPart, 16200 << 16 | 0xc2b)).toString(),
         new DetailsConfirmAction(this)
      );
   }
}
