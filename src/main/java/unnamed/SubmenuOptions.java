/*
 * Replaces the menu with two choices, OptionOff first and OptionOn second, which turn
 * GameScreen2.altText off or on. Index 0 starts selected, and the ShowSubmenu argument is not
 * stored.
 */
package unnamed;

import java.util.Vector;

public final class SubmenuOptions implements Action {
  SubmenuOptions(ShowSubmenu showSubmenu) {
  }

  public final void execute() {
    Vector options = new Vector();
    char[] cs = "".toCharArray();
    cs[0] ^= 0x535c;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 23028 << 16 | 0x5064), new OptionOff(this)));
    char[] cs1 = "".toCharArray();
    cs1[3] ^= 0x1bf8;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 23372 << 16 | 0x687e), new OptionOn(this)));
    GameScreen2.transition.setItems(options, 0);
  }
}
