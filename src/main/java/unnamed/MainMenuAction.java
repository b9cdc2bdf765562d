/*
 * Closes the shop's detail view and replaces the transition menu with two entries, starting at
 * index 0. One entry opens the settings view and the other opens the settings edit prompt; both
 * are bound back to this action.
 */
package unnamed;

import java.util.Vector;

public final class MainMenuAction implements Action {
   final ShopScreen2 owner;

   MainMenuAction(ShopScreen2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.detailOpen = false;
      Vector options = new Vector();
      char[] cs = "".toCharArray();
      cs[0] ^= 0x1116;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 29014 << 16 | 0x303), new SettingsViewAction(this)));
      char[] cs1 = "".toCharArray();
      cs1[6] ^= 0x7c8d;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 4362 << 16 | 0xceb), new SettingsEditPrompt(this)));
      GameScreen2.transition.setItems(options, 0);
   }
}
