/*
 * Opens the overlay input dialog for the item selected on the owner's current tab, passes that
 * item to IndexInputHandler, and makes the overlay the active dialog.
 */
package game2;

import java.util.Vector;

public final class ListItemPrompt implements Action {
   final ListMenuBuilder menu;

   ListItemPrompt(ListMenuBuilder menu) {
      this.menu = menu;
   }

   public final void execute() {
      // Only the negative case is handled here; the lookup below assumes the index lies within the
      // tab's list.
      if (this.menu.owner.selectedIndex < 0) {
         return;
      }

      Item3 item = (Item3)((Vector)MenuState.itemLists.elementAt(MenuState.getTab(this.menu.owner))).elementAt(this.menu.owner.selectedIndex);
      Dialog dialog = GameCanvas.overlay;
      char[] cs = "".toCharArray();
      cs[5] ^= 0x3cba;
      dialog.open(StringDecoder.decode(cs, 11372 << 16 | 0x7c96), new IndexInputHandler(this, item), 3, 10, true);
      GameCanvas.activeDialog = GameCanvas.overlay;
   }
}
