/*
 * Sends an activate request for the inventory screen's selected index to the controller, then
 * shows the game notice.
 */
package unnamed;

public final class MultiTypePrimaryAction implements Action {
	private InventoryScreen2 screen;

	MultiTypePrimaryAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		// The index is read when the action runs, not when it is built, so it follows the current
		// selection.
		Controller.getInstance().sendActivate(this.screen.selectedIndex);
		GameScreen2.showNotice();
	}
}
