/*
 * Shows an item tooltip at a fixed position, but only when the stored object is a Unit.
 */
package unnamed;

public final class ObjectAtPositionAction implements Action {
	private InventoryScreen2 screen;
	private final Object item;
	private final int x;
	private final int y;

	ObjectAtPositionAction(InventoryScreen2 screen, Object item, int x, int y) {
		this.screen = screen;
		this.item = item;
		this.x = x;
		this.y = y;
	}

	/**
	 * Any other kind of object, including null, makes the action do nothing, because instanceof is
	 * false for null.
	 */
	public final void execute() {
		if (this.item instanceof Unit) {
			// The false flag and the stored x and y are passed through to the screen's tooltip
			// helper unchanged.
			InventoryScreen2.showItemTooltip(this.screen, (Unit) this.item, false, this.x, this.y);
		}
	}
}
