/*
 * Shows the slot menu of the inventory screen it holds, through a static helper.
 */
package unnamed;

public final class ModeTwentyOneAction implements Action {
	private InventoryScreen2 screen;

	ModeTwentyOneAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.showSlotMenu(this.screen);
	}
}
