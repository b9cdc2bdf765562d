/*
 * Handles back on the shop screen in two steps.
 */
package unnamed;

public final class ShopBackAction implements Action {
	private ShopScreen2 screen;

	ShopBackAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		// If the detail view is open, it is closed and the shop stays shown.
		if (this.screen.detailOpen) {
			this.screen.detailOpen = false;
			return;
		}
		// When there is no recorded previous screen, back goes to the shared menu screen.
		if (this.screen.previousScreen != null) {
			this.screen.previousScreen.show();
		} else {
			GameScreen2.menuScreen.show();
		}
	}
}
