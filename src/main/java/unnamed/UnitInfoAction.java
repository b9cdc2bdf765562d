/*
 * Action that draws the worker panel for a unit at the grid menu's current cursor cell, 18 pixels
 * per row and column.
 */
package unnamed;

public final class UnitInfoAction implements Action {
	private GridMenu owner;
	private final Unit unit;

	UnitInfoAction(GridMenu owner, Unit unit) {
		this.owner = owner;
		this.unit = unit;
	}

	public final void execute() {
		GridMenu.callDrawWorkerPanel(this.owner, this.unit, false, this.owner.cursor % this.owner.columns * 18, this.owner.cursor / this.owner.columns * 18);
	}
}
