/*
 * Action that draws a unit's worker panel at the cell of its fixed index, using the grid menu's
 * cell size and saved-data flag.
 */
package unnamed;

public final class WorkerEntryAction implements Action {
	private GridMenu owner;
	private final Unit unit;
	private final int index;

	WorkerEntryAction(GridMenu owner, Unit unit, int index) {
		this.owner = owner;
		this.unit = unit;
		this.index = index;
	}

	public final void execute() {
		// With 3 columns of cells 40 wide and 30 high, index 4 gives offsets 40 and 30.
		GridMenu.callDrawWorkerPanel(this.owner, this.unit, this.owner.useSavedData, this.index % this.owner.columns * this.owner.cellWidth, this.index / this.owner.columns * this.owner.cellHeight);
	}
}
