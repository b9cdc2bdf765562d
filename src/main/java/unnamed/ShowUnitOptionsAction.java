/*
 * Opens the unit's tooltip at the cell of the screen's current selection.
 */
package unnamed;

public final class ShowUnitOptionsAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	ShowUnitOptionsAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		// The true flag selects the other tooltip mode from SelectUnitAction. The position comes
		// from selectedIndex, with 18-pixel cells.
		InventoryScreen2.showItemTooltip(this.screen, this.unit, true, this.screen.selectedIndex % this.screen.columns * 18, this.screen.selectedIndex / this.screen.columns * 18);
	}
}
