/*
 * Removes the shop's selected item through the controller and shows a notice.
 */
package unnamed;

public final class SellAction2 implements Action {
    private ShopScreen shop;

    SellAction2(ShopScreen shop) {
        this.shop = shop;
    }

    public final void execute() {
        Controller.getInstance().removeItem(this.shop.selected);
        GameScreen2.showNotice();
    }
}
