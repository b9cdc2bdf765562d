/*
 * Clears the inventory screen's selection and puts its use command back on the center key.
 */
package unnamed;

public final class DropAction implements Action {
	private InventoryScreen screen;

	DropAction(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.clearSelection();
		this.screen.centerCommand = this.screen.useCommand;
	}
}
