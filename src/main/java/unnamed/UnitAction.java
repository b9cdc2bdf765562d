/*
 * Action that opens the detail view for one bag entry at the grid cell of its fixed index.
 */
package unnamed;

public final class UnitAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;
	private final int index;

	UnitAction(InventoryScreen2 screen, BagEntry entry, int index) {
		this.screen = screen;
		this.entry = entry;
		this.index = index;
	}

	public final void execute() {
		// Each cell is 18 pixels square. With 5 columns, index 7 is column 2 and row 1, so the
		// offsets are 36 and 18.
		this.screen.showItemDetail(this.entry.itemId, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
	}
}
