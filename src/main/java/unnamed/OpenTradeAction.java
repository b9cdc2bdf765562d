/*
 * Activates and resets the shop screen like the list action does, then turns list mode off.
 */
package unnamed;

public final class OpenTradeAction implements Action {
	private ShopScreen2 screen;

	OpenTradeAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.activate(GameScreen2.currentScreen);
		this.screen.reset();
		// The reset runs before list mode is disabled, so the false setting is what the screen
		// ends up with.
		ShopScreen2.disableListMode(this.screen, false);
	}
}
