/*
 * Opens the info menu of the inventory screen it was built with.
 */
package unnamed;

public final class ModeFiveAction implements Action {
	private InventoryScreen2 screen;

	ModeFiveAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	/**
	 * Builds the info menu on the stored screen when the action fires.
	 */
	public final void execute() {
		this.screen.buildInfoMenu();
	}
}
