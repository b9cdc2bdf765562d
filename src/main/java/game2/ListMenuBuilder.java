/*
 * Hides the owner's menu and shows, in mode 0, a two-entry menu holding a list view action and an
 * item prompt.
 */
package game2;

import java.util.Vector;

public final class ListMenuBuilder implements Action {
   final MenuState owner;

   ListMenuBuilder(MenuState owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.menuVisible = false;
      Vector options = new Vector();
      char[] cs = "".toCharArray();
      cs[0] ^= 0x6c90;
      // The order of addElement sets the order on screen: the view entry first, then the prompt.
      options.addElement(new MenuItem(StringDecoder.decode(cs, 20386 << 16 | 0x43fe), new ListViewAction(this)));
      char[] cs1 = "".toCharArray();
      cs1[2] ^= 0x6d56;
      options.addElement(new MenuItem(StringDecoder.decode(cs1, 31469 << 16 | 0x70f4), new ListItemPrompt(this)));
      GameCanvas.transition.showMenu(options, 0);
   }
}
