/*
 * Action that asks the Controller to remove an item by its hitPoints value, shows a decoded
 * prompt, and drops the entry at slot from the inventory's items2 list.
 */
package unnamed;

public final class RemoveItemAction implements Action {
	
	private InventoryScreen2 inventory;
	
	private final Unit item;
	
	private final int slot;
	
	RemoveItemAction(final InventoryScreen2 inventory, final Unit item, final int slot) {
		this.inventory = inventory;
		this.item = item;
		this.slot = slot;
	}
	
	@Override
	public final void execute() {
		Controller.getInstance().removeItem(this.item.hitPoints);
		final char[] charArray = "".toCharArray();
		charArray[2] ^= 0x12A5;
		GameScreen2.showPrompt(LayoutWorker.decodeString(charArray, 23788 << 16 | 0x3CC5), true);
		// Removing an entry shifts later entries down by one, so slot numbers held for entries
		// past this one no longer match.
		this.inventory.items2.removeElementAt(this.slot);
	}
}
