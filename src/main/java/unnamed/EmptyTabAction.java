/*
 * Action that tells its shop screen to update its buttons.
 */
package unnamed;

public final class EmptyTabAction implements Action {
	private ShopScreen2 screen;

	EmptyTabAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.updateButtons();
	}
}
