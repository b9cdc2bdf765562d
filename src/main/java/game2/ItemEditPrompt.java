/*
 * Opens the overlay dialog with an input field for the given item, hands the answer to
 * ItemIndexInputHandler, and marks the overlay as the active dialog.
 */
package game2;

public final class ItemEditPrompt implements Action {
   final ItemActionMenu menu;
   private final Item3 item;

   ItemEditPrompt(ItemActionMenu menu, Item3 item) {
      this.menu = menu;
      this.item = item;
   }

   public final void execute() {
      Dialog dialog = GameCanvas.overlay;
      char[] cs = "".toCharArray();
      cs[4] ^= 0x207b;
      dialog.open(StringDecoder.decode(cs, 8477 << 16 | 0x138a), new ItemIndexInputHandler(this, this.item), 3, 10, true);
      GameCanvas.activeDialog = GameCanvas.overlay;
   }
}
