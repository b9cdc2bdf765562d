package unnamed;

/**
 * Command that sends a select request using the unit's hitPoints value as the id.
 */
public final class ChangeTypeAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	ChangeTypeAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Controller.getInstance().sendSelect(this.unit.hitPoints);
	}
}
