/*
 * Action that makes the inventory screen build its second item menu.
 */
package unnamed;

public final class ItemOptionsAction implements Action {
	private InventoryScreen2 screen;

	ItemOptionsAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.buildItemMenu2();
	}
}
