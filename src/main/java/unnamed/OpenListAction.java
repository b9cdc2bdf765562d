/*
 * Activates the shop screen over the current game screen and resets it.
 */
package unnamed;

public final class OpenListAction implements Action {
	private ShopScreen2 screen;

	OpenListAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		// The screen is activated before it is reset, so the reset works on the screen that is now
		// active.
		this.screen.activate(GameScreen2.currentScreen);
		this.screen.reset();
	}
}
