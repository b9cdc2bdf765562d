/*
 * Sends the controller a use request, passing the unit's hitPoints value.
 */
package unnamed;

public final class DeactivateUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	DeactivateUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Controller.getInstance().requestUse(this.unit.hitPoints);
	}
}
