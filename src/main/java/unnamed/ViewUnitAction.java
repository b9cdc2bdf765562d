/*
 * Action that shows a unit tooltip at the cell the inventory screen currently selects, 18 pixels
 * per row and column.
 */
package unnamed;

public final class ViewUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	ViewUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		InventoryScreen2.showItemTooltip(this.screen, this.unit, false, this.screen.selectedIndex % this.screen.columns * 18, this.screen.selectedIndex / this.screen.columns * 18);
	}
}
