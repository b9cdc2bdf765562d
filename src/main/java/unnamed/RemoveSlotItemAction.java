/*
 * Moves a bag entry to the side on the owner grid menu, then shows the menu's header options.
 */
package unnamed;

public final class RemoveSlotItemAction implements Action {
	private GridMenu owner;
	private final BagEntry entry;

	RemoveSlotItemAction(GridMenu owner, BagEntry entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final void execute() {
		GridMenu.moveToSide(this.owner, this.entry);
		GridMenu.callShowHeaderOptions(this.owner);
	}
}
