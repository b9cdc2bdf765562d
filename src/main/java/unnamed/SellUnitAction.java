/*
 * Removes the unit through the controller, identified by its hitPoints field, and shows a notice.
 */
package unnamed;

public final class SellUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	SellUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Controller.getInstance().removeItem(this.unit.hitPoints);
		GameScreen2.showNotice();
	}
}
