/*
 * Action that closes the screen's popup, then sends a skill-use request built from the unit's
 * score and this menu index.
 */
package unnamed;

public final class UnitMenuAction implements Action {
	private InventoryScreen2 screen;
	private final Unit2 unit;
	private final int index;

	UnitMenuAction(InventoryScreen2 screen, Unit2 unit, int index) {
		this.screen = screen;
		this.unit = unit;
		this.index = index;
	}

	public final void execute() {
		this.screen.clearPopup();
		// The byte cast keeps indexes 0 to 127 as they are. Index 128 would arrive as -128.
		Controller.getInstance().sendUseSkill(this.unit.score, (byte) 0, (byte) this.index, (short) 0);
	}
}
