package game2;

import java.util.Vector;

public final class SettingsEditPrompt implements Action {
   final SettingsMenuBuilder menu;

   SettingsEditPrompt(SettingsMenuBuilder menu) {
      this.menu = menu;
   }

   public final void execute() {
      Item3 item = (Item3)((Vector)MenuState.itemLists.elementAt(MenuState.getTab(this.menu.owner))).elementAt(this.menu.owner.selectedIndex);
      Dialog dialog = GameCanvas.overlay;
      char[] cs = "".toCharArray();
      cs[2] ^= 0x71d3;
      dialog.open(StringUnpacker.decode(cs, 21388 << 16 | 0x71e1), new SettingsInputHandler(this, item), 3, 10, true);
      GameCanvas.activeDialog = GameCanvas.overlay;
   }
}
