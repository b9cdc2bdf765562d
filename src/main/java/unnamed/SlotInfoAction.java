/*
 * Keeps an item id and a screen position, then asks the grid menu to show that item's information
 * there.
 */
package unnamed;

public final class SlotInfoAction implements Action {
	private GridMenu owner;
	private final short itemId;
	private final int x;
	private final int y;

	SlotInfoAction(GridMenu owner, short itemId, int x, int y) {
		this.owner = owner;
		this.itemId = itemId;
		this.x = x;
		this.y = y;
	}

	public final void execute() {
		this.owner.showItemInfo(this.itemId, this.x, this.y);
	}
}
