/*
 * Shows a two-entry menu: first the MenuItem passed in, then an entry that opens SubmenuOptions.
 * The LoginScreen argument is not stored.
 */
package unnamed;

import java.util.Vector;

public final class ShowSubmenu implements Action {
  private final MenuItem option;

  ShowSubmenu(LoginScreen loginScreen, MenuItem menuOption) {
    this.option = menuOption;
  }

  public final void execute() {
    Vector options = new Vector();
    options.addElement(this.option);
    char[] cs = "".toCharArray();
    cs[0] ^= 0x4783;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 25455 << 16 | 0x4824), new SubmenuOptions(this)));
    GameScreen2.transition.setItems(options, 0);
  }
}
