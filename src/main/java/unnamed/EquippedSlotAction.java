package unnamed;

public final class EquippedSlotAction implements Action {
	private InventoryScreen2 screen;
	private final InventorySlot slot;

	EquippedSlotAction(InventoryScreen2 screen, InventorySlot slot) {
		this.screen = screen;
		this.slot = slot;
	}

	public final void execute() {
		this.screen.equipped.removeElement(this.slot);
		// the item goes back into the cell list, onto its stack when there is one
		int size = this.screen.cells.size();
		for (int i = 0; i < size; i++) {
			BagEntry entry = (BagEntry) this.screen.cells.elementAt(i);
			if (entry.itemId == this.slot.key) {
				entry.count++;
				InventoryScreen2.refreshAll(this.screen);
				return;
			}
		}
		BagEntry entry = new BagEntry(this.slot.key);
		entry.count = 1;
		this.screen.cells.addElement(entry);
		InventoryScreen2.refreshAll(this.screen);
	}
}
