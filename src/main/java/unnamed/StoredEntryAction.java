/*
 * Menu action that stacks one bag entry on the inventory screen and then refreshes the whole
 * screen.
 */
package unnamed;

public final class StoredEntryAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;

	StoredEntryAction(InventoryScreen2 screen, BagEntry entry) {
		this.screen = screen;
		this.entry = entry;
	}

	public final void execute() {
		InventoryScreen2.stackItem(this.screen, this.entry);
		// The refresh comes after the stack so the redrawn screen reflects the changed entry.
		InventoryScreen2.refreshAll(this.screen);
	}
}
