/*
 * Shows the shared menu screen; the shop action passed in is not kept.
 */
package unnamed;

public final class ShopCommandAction implements Action {
    ShopCommandAction(OpenShopAction action) {
    }

    public final void execute() {
        GameScreen2.menuScreen.show();
    }
}
