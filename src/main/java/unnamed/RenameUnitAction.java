/*
 * Submits the unit's note as its name with mode byte 2, keyed by the unit's hitPoints field.
 */
package unnamed;

public final class RenameUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	RenameUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Controller.getInstance().submitName(this.unit.note, (byte) 2, this.unit.hitPoints);
	}
}
