/*
 * Action that sends a level-up request keyed by the unit's hitPoints field, then shows a notice.
 */
package unnamed;

public final class UpgradeUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	UpgradeUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Controller.getInstance().sendLevelUp(this.unit.hitPoints);
		GameScreen2.showNotice();
	}
}
