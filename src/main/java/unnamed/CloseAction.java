package unnamed;

/**
 * Drops the shop's slot array and returns to the main menu screen.
 */
public final class CloseAction implements Action {
    private ShopScreen shop;

    CloseAction(ShopScreen shop) {
        this.shop = shop;
    }

    public final void execute() {
        this.shop.slots = null;
        GameScreen2.menuScreen.show();
    }
}
