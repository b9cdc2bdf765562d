/*
 * Action that opens a unit tooltip at the grid cell of the index fixed when the action was built.
 */
package unnamed;

public final class UnitEntryAction implements Action {
    private final InventoryScreen2 screen;
    private final Unit unit;
    private final int index;

    UnitEntryAction(InventoryScreen2 screen, Unit unit, int index) {
        this.screen = screen;
        this.unit = unit;
        this.index = index;
    }

    public final void execute() {
        // The offsets come from the captured index, not from the screen's current selection, so
        // the tooltip stays anchored to this action's own cell.
        InventoryScreen2.showItemTooltip(this.screen, this.unit, false, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
    }
}
