/*
 * Closes the inventory screen's popup, clears the global overlay and shows the menu screen again.
 */
package unnamed;

public final class EmptyCellsAction implements Action {
	private InventoryScreen2 screen;

	EmptyCellsAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.clearPopup();
		GameScreen2.clearOverlay();
		GameScreen2.menuScreen.show();
	}
}
