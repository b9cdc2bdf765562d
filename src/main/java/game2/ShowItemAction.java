/*
 * Shows a notice and sends item action 3 through the ActionSender singleton for the item at the
 * menu owner's selected index.
 */
package game2;

public final class ShowItemAction implements Action {
   private DialogAction menu;

   ShowItemAction(DialogAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      char[] cs = "".toCharArray();
      cs[0] ^= 0x4343;
      GameCanvas.showNotice(StringUnpacker.decode(cs, 30436 << 16 | 0x624b), true);
      // selectedIndex must be a valid index into the owner's items, or the array access throws.
      ActionSender.getInstance().sendItemAction(this.menu.owner.items[this.menu.owner.selectedIndex].id, 3);
   }
}
