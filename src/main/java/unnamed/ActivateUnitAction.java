package unnamed;

/**
 * Command that asks its InventoryScreen2 to show item info for the Unit captured at construction.
 */
public final class ActivateUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	ActivateUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		this.screen.showItemInfo(this.unit);
	}
}
