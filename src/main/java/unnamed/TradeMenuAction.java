/*
 * Menu action that makes its inventory screen build its menu.
 */
package unnamed;

public final class TradeMenuAction implements Action {
	private InventoryScreen2 screen;

	TradeMenuAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.buildMenu();
	}
}
