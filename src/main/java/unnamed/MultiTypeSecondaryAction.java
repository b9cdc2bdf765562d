/*
 * Sends a deactivate request for the inventory screen's selected index to the controller, then
 * shows the game notice.
 */
package unnamed;

public final class MultiTypeSecondaryAction implements Action {
	private InventoryScreen2 screen;

	MultiTypeSecondaryAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		Controller.getInstance().sendDeactivate(this.screen.selectedIndex);
		GameScreen2.showNotice();
	}
}
