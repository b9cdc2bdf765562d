/*
 * Opens the equip menu of the inventory screen it holds, through a static helper.
 */
package unnamed;

public final class ModeThirtyOneAction implements Action {
	private InventoryScreen2 screen;

	ModeThirtyOneAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.openEquipMenu(this.screen);
	}
}
