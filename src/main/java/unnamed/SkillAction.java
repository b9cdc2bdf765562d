/*
 * Opens the tooltip for a bag entry's item at the grid cell of a fixed index.
 */
package unnamed;

public final class SkillAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;
	private final int index;

	SkillAction(InventoryScreen2 screen, BagEntry entry, int index) {
		this.screen = screen;
		this.entry = entry;
		this.index = index;
	}

	public final void execute() {
		// Example with 4 columns and index 6: x = 2*18 = 36 and y = 1*18 = 18.
		this.screen.showItemTooltip(this.entry.itemId, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
	}
}
