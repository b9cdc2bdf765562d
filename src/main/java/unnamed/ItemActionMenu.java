/*
 * Builds the context menu for a shop screen. It collects MenuItem options into a Vector according
 * to the shop's state and hands them to GameScreen2.transition with index 0 selected.
 * Unit-specific entries appear only when a valid, non-default unit is selected in the current tab.
 * The other entries depend on list mode, content mode, the tab's item count and paging.
 */
package unnamed;

import java.util.Vector;

public final class ItemActionMenu implements Action {
  final ShopScreen2 shop;

  ItemActionMenu(ShopScreen2 shop) {
    this.shop = shop;
  }

  public final void execute() {
    // Clears the shop's detailOpen flag before the menu takes over.
    this.shop.detailOpen = false;

    Vector options = new Vector();
    // selectedIndex must lie inside the current tab's item Vector, which is fetched by tab index
    // on each use.
    if ((!ShopScreen2.isEmptyState(this.shop)) && (((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.shop))).size() > 0) && (this.shop.selectedIndex > -1)
        && (this.shop.selectedIndex < ((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.shop))).size())) {
      if (this.shop.selectedIndex < 0) {
        return;
      }
      Unit unit;
      if (!(unit = (Unit)((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.shop))).elementAt(this.shop.selectedIndex)).isDefault()) {
        char[] cs = "".toCharArray();
        cs[1] ^= 0x3ed7;
        options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 4123 << 16 | 0x6727), new ConfirmSendAction(this, unit)));

        // The second unit option appears only when the shop reports a usable item.
        if (this.shop.hasUsableItem()) {
          char[] cs1 = "".toCharArray();
          cs1[0] ^= 0x33c;
          options.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 7976 << 16 | 0x1d8e), new ShowListAction(this, unit)));
        }
      }
    }

    if (ShopScreen2.isListMode(this.shop)) {
      char[] cs = "".toCharArray();
      cs[2] ^= 0x31dd;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 19013 << 16 | 0x2db9), new BulkAction(this)));
    }
    // Each sort option is hidden while its own content mode (0 or 1) is active; any other mode
    // shows both.
    if (ShopScreen2.getContentMode(this.shop) != 0) {
      char[] cs = "".toCharArray();
      cs[6] ^= 0x7b90;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 19257 << 16 | 0x7121), new PrimarySortAction(this)));
    }
    if (ShopScreen2.getContentMode(this.shop) != 1) {
      char[] cs = "".toCharArray();
      cs[15] ^= 0x4870;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 25806 << 16 | 0x491d), new SecondarySortAction(this)));
    }
    if (((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.shop))).size() > 0) {
      char[] cs = "".toCharArray();
      cs[0] ^= 0x60d3;
      options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 1923 << 16 | 0x32a1), new MarkAllAction(this)));
    }
    // For the current tab, widths must be positive. Next-page shows while heights is below widths
    // minus 1, and previous-page shows while heights is above 0. For example, widths 3 gives
    // next-page at heights 0 and 1 and previous-page at 1 and 2.
    if (ShopScreen2.widths[ShopScreen2.getTabIndex(this.shop)] > 0) {
      if (ShopScreen2.heights[ShopScreen2.getTabIndex(this.shop)] < ShopScreen2.widths[ShopScreen2.getTabIndex(this.shop)] - 1) {
        char[] cs = "".toCharArray();
        cs[3] ^= 0x540c;
        options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 11797 << 16 | 0x4bb6), new NextPageAction(this)));
      }
      if (ShopScreen2.heights[ShopScreen2.getTabIndex(this.shop)] > 0) {
        char[] cs = "".toCharArray();
        cs[7] ^= 0x3651;
        options.addElement(new MenuItem(LayoutWorker.decodeString(cs, 29116 << 16 | 0x7edc), new PreviousPageAction(this)));
      }
    }
    // The collected options replace the current menu, with entry 0 selected.
    GameScreen2.transition.setItems(options, 0);
  }
}
