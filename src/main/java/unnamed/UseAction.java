/*
 * Action that makes the inventory screen refresh its description.
 */
package unnamed;

public final class UseAction implements Action {
	private InventoryScreen screen;

	UseAction(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.refreshDescription();
	}
}
