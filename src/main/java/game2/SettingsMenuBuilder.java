package game2;

import java.util.Vector;

public final class SettingsMenuBuilder implements Action {
   final MenuState owner;

   SettingsMenuBuilder(MenuState owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.menuVisible = false;
      Vector options = new Vector();
      char[] cs = "".toCharArray();
      cs[0] ^= 0x1116;
      options.addElement(new MenuItem(StringUnpacker.decode(cs, 29014 << 16 | 0x303), new SettingsViewAction(this)));
      char[] cs1 = "".toCharArray();
      cs1[6] ^= 0x7c8d;
      options.addElement(new MenuItem(StringUnpacker.decode(cs1, 4362 << 16 | 0xceb), new SettingsEditPrompt(this)));
      GameCanvas.transition.showMenu(options, 0);
   }
}
