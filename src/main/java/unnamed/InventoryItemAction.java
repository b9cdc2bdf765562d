/*
 * Action that closes the owner's popup and moves an item from a vector into the player's
 * equipment.
 */
package unnamed;

import java.util.Vector;

public final class InventoryItemAction implements Action {
	private GridMenu owner;
	private final Vector inventory;
	private final int index;
	private final Object item;

	InventoryItemAction(GridMenu owner, Vector inventory, int index, Object item) {
		this.owner = owner;
		this.inventory = inventory;
		this.index = index;
		this.item = item;
	}

	public final void execute() {
		this.owner.closePopup();
		// Removes by the stored index, so the stored item is the one removed only if the vector is
		// unchanged since the action was built.
		this.inventory.removeElementAt(this.index);
		GameScreen2.menuScreen.player.equipment.addElement(this.item);
	}
}
