/*
 * Action that opens the given inventory screen's detail menu through its static helper.
 */
package unnamed;

public final class DetailMenuAction implements Action {
	private InventoryScreen2 screen;

	DetailMenuAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.showDetailMenu(this.screen);
	}
}
