/*
 * Action that deletes the selected menu item on the server and from the local lists, then repairs
 * the selection and scroll position.
 */
package app.game2;

public final class DeleteItemCommand implements Action {
   private OpenMenuAction owner;

   DeleteItemCommand(OpenMenuAction owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      ServerLink.getInstance().deleteItem(((Actor3) (this.owner).owner.items.elementAt(ChoiceMenu.selectedIndex)).id);
      // Items and labels are removed at the same index so the two lists stay aligned.
      this.owner.owner.items.removeElementAt(ChoiceMenu.selectedIndex);
      this.owner.owner.labels.removeElementAt(ChoiceMenu.selectedIndex);
      if (--ChoiceMenu.selectedIndex < 0) {
         ChoiceMenu.selectedIndex = 0;
      }

      ChoiceMenu.relayout(this.owner.owner);
      // Scrolls to the list end as total item height minus the view height less 32; for example,
      // 10 items of 20 in a 132 view gives 200 - 100 = 100.
      ChoiceMenu.scrollOffset = this.owner.owner.items.size() * ChoiceMenu.itemHeight(this.owner.owner) - (ChoiceMenu.viewHeight(this.owner.owner) - 32);
      if (ChoiceMenu.scrollOffset < 0) {
         ChoiceMenu.scrollOffset = 0;
      }

      char[] chars = "".toCharArray();
      chars[9] ^= 0x57e9;
      MainCanvas.showTextDialog(MenuBuilder$StringDecoder.decode(chars, 29372 << 16 | 0x7a41));
   }
}
