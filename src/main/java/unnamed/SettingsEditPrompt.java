/*
 * Opens the game's input dialog for the unit selected on the owner's current ShopScreen2 tab,
 * passes that unit to SettingsInputHandler, and records the dialog as GameScreen2.overlay.
 */
package unnamed;

import java.util.Vector;

public final class SettingsEditPrompt implements Action {
   final MainMenuAction menu;

   SettingsEditPrompt(MainMenuAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      Vector list = (Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.menu.owner));
      // A selection outside the list, such as -1 or an index past its end, opens nothing.
      if (this.menu.owner.selectedIndex < 0 || this.menu.owner.selectedIndex >= list.size()) {
         return;
      }
      Unit item = (Unit)list.elementAt(this.menu.owner.selectedIndex);
      GameLogic dialog = GameScreen2.game;
      char[] cs = "".toCharArray();
      cs[2] ^= 0x71d3;
      dialog.open(LayoutWorker.decodeString(cs, 21388 << 16 | 0x71e1), new SettingsInputHandler(this, item), 3, 10, true);
      GameScreen2.overlay = GameScreen2.game;
   }
}
