/*
 * Opens the confirm dialog of the inventory screen it holds, through a static helper.
 */
package unnamed;

public final class ModeTwoAction implements Action {
	private InventoryScreen2 screen;

	ModeTwoAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.openConfirmDialog(this.screen);
	}
}
