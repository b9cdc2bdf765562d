/*
 * Submits the menu screen's player name to the controller, with a fixed byte of 1 and the given
 * unit's hit points.
 */
package unnamed;

public final class NameUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	NameUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		// The name comes from the shared menu screen's player, not from the unit; only the hit
		// points come from the unit.
		Controller.getInstance().submitName(GameScreen2.menuScreen.player.name, (byte) 1, this.unit.hitPoints);
	}
}
