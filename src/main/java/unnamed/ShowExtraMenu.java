/*
 * Shows a two-entry menu: first the MenuItem given at construction, then an entry that runs
 * ShowExtraOption. The LoginScreen argument is not stored.
 */
package unnamed;

import java.util.Vector;

public final class ShowExtraMenu implements Action {
  private final MenuItem option;

  ShowExtraMenu(LoginScreen loginScreen, MenuItem menuItem) {
    this.option = menuItem;
  }

  public final void execute() {
    Vector options = new Vector();
    options.addElement(this.option);
    char[] cs = "".toCharArray();
    cs[7] ^= 0x46c6;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 31529 << 16 | 0x1106), new ShowExtraOption(this)));
    GameScreen2.transition.setItems(options, 0);
  }
}
