/*
 * Shows the text for an inventory slot at a position placed after the active units.
 */
package unnamed;

public final class SlotEntryAction implements Action {
	private InventoryScreen2 screen;
	private final int index;
	private final int position;

	SlotEntryAction(InventoryScreen2 screen, int index, int position) {
		this.screen = screen;
		this.index = index;
		this.position = position;
	}

	public final void execute() {
		// x is (active unit count + position) * 18, so with 3 active units and position 1 it is
		// 72. y is the selected row times 18.
		InventoryScreen2.showTextAt(this.screen, InventoryScreen2.describeSlot(this.screen, this.index), (Enemy2.activeUnits.size() + this.position) * 18, this.screen.selectedIndex / this.screen.columns * 18);
	}
}
