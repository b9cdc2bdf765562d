/*
 * Opens the game's input overlay for the unit selected in the shop's current tab, passing a
 * ValueEntryCommand bound to that unit. It then sets the game as GameScreen2.overlay.
 */
package unnamed;

import java.util.Vector;

public final class ShowDetailAction implements Action {
  final RootMenuBuilder root;

  ShowDetailAction(RootMenuBuilder root) {
    this.root = root;
  }

  public final void execute() {
    Vector list = (Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.root.shop));
    // Does nothing when the selection is outside the tab's list, which includes an empty list and
    // an index of -1.
    if (this.root.shop.selectedIndex < 0 || this.root.shop.selectedIndex >= list.size()) {
      return;
    }
    Unit unit = (Unit)list.elementAt(this.root.shop.selectedIndex);

    char[] cs = "".toCharArray();
    cs[5] ^= 0x3cba;
    GameScreen2.game.open(LayoutWorker.decodeString(cs, 11372 << 16 | 0x7c96), new ValueEntryCommand(this, unit), 3, 10, true);

    GameScreen2.overlay = GameScreen2.game;
  }
}
