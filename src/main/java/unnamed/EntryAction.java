/*
 * Action bound to one bag entry; executing it asks the inventory screen to show that entry's item
 * in the slot given by the stored index.
 */
package unnamed;

public final class EntryAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;
	private final int index;

	EntryAction(InventoryScreen2 screen, BagEntry entry, int index) {
		this.screen = screen;
		this.entry = entry;
		this.index = index;
	}

	public final void execute() {
		this.screen.showItemSlot(this.entry.itemId, this.index);
	}
}
