/*
 * Closes the shop's detail view and replaces the transition menu with two entries, starting at
 * index 0. One opens a quantity dialog for the shop; the other starts a range sale bound to this
 * action.
 */
package unnamed;

import java.util.Vector;

public final class MarketAction implements Action {
    final ShopScreen2 shop;

    MarketAction(ShopScreen2 shop) {
        this.shop = shop;
    }

    public final void execute() {
        this.shop.detailOpen = false;
        Vector options = new Vector();
        options.addElement(new MenuItem("", new OpenQuantityDialogAction(this.shop)));
        options.addElement(new MenuItem("", new RangeSaleAction(this)));
        GameScreen2.transition.setItems(options, 0);
    }
}
