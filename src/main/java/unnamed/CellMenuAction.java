package unnamed;

/**
 * Command that opens the cell menu of its InventoryScreen2.
 */
public final class CellMenuAction implements Action {
	private InventoryScreen2 screen;

	CellMenuAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.showCellMenu();
	}
}
