/*
 * Opens the item menu of the inventory screen it holds, through a static helper.
 */
package unnamed;

public final class ModeThreeAction implements Action {
	private InventoryScreen2 screen;

	ModeThreeAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.openItemMenu(this.screen);
	}
}
