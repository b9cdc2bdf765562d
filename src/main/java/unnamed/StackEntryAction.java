/*
 * Menu action that closes the inventory popup and then asks the controller to use the bag entry's
 * item with count 1.
 */
package unnamed;

public final class StackEntryAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;

	StackEntryAction(InventoryScreen2 screen, BagEntry entry) {
		this.screen = screen;
		this.entry = entry;
	}

	public final void execute() {
		this.screen.clearPopup();
		Controller.getInstance().useItem(this.entry.id, (byte) 1);
	}
}
