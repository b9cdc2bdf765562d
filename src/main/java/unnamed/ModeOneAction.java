/*
 * Opens the action menu of the inventory screen it holds, through a static helper on that screen's
 * class.
 */
package unnamed;

public final class ModeOneAction implements Action {
	private InventoryScreen2 screen;

	ModeOneAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.openActionMenu(this.screen);
	}
}
