/*
 * Action that makes the inventory screen refresh its items.
 */
package unnamed;

public final class ItemMenuCommand implements Action {
	private InventoryScreen2 screen;

	ItemMenuCommand(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.refreshItems(this.screen);
	}
}
