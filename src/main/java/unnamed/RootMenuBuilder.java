/*
 * Clears the shop's detailOpen flag and shows a two-entry menu through GameScreen2.transition with
 * index 0 selected. One entry runs RootOptionAction and the other ShowDetailAction, and both get
 * this builder so they can reach the shop.
 */
package unnamed;

import java.util.Vector;

public final class RootMenuBuilder implements Action {
  final ShopScreen2 shop;

  RootMenuBuilder(ShopScreen2 shop) {
    this.shop = shop;
  }

  public final void execute() {
    this.shop.detailOpen = false;
    Vector options = new Vector();
    char[] cs = "".toCharArray();
    cs[0] ^= 0x6c90;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 20386 << 16 | 0x43fe), new RootOptionAction(this)));

    char[] cs1 = "".toCharArray();
    cs1[2] ^= 0x6d56;
    options.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 31469 << 16 | 0x70f4), new ShowDetailAction(this)));

    GameScreen2.transition.setItems(options, 0);
  }
}
