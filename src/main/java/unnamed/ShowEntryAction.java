/*
 * Opens the tooltip for a bag entry's item at the cell of the screen's current selection.
 */
package unnamed;

public final class ShowEntryAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;

	ShowEntryAction(InventoryScreen2 screen, BagEntry entry) {
		this.screen = screen;
		this.entry = entry;
	}

	public final void execute() {
		// The position comes from selectedIndex at the moment of execution, not from when the
		// action was made. Each cell is 18 pixels.
		this.screen.showItemTooltip(this.entry.itemId, this.screen.selectedIndex % this.screen.columns * 18, this.screen.selectedIndex / this.screen.columns * 18);
	}
}
