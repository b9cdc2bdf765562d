/*
 * Menu action that takes one unit out of the screen's item slots, returns it to the item list, and
 * rebuilds the layout.
 */
package unnamed;

public final class SlotUnitAction implements Action {
	private InventoryScreen2 screen;
	private final Unit unit;

	SlotUnitAction(InventoryScreen2 screen, Unit unit) {
		this.screen = screen;
		this.unit = unit;
	}

	public final void execute() {
		Unit[] slots = InventoryScreen2.getItemSlots(this.screen);
		// Matches by identity, so only the first slot holding this exact object is cleared; if
		// none holds it, nothing moves but the layout is still reset.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == this.unit) {
				slots[i] = null;
				this.screen.items.addElement(this.unit);
				break;
			}
		}
		this.screen.resetLayout(0);
	}
}
