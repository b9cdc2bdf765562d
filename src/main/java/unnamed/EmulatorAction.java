/*
 * Confirms the shop screen's current option, then updates its buttons to reflect the change.
 */
package unnamed;

public final class EmulatorAction implements Action {
	private ShopScreen2 screen;

	EmulatorAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.confirmOption();
		this.screen.updateButtons();
	}
}
