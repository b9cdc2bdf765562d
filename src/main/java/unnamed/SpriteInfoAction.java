/*
 * Menu action that opens a popup on its owner grid, labelled for a given index and placed on an
 * 18-pixel grid.
 */
package unnamed;

public final class SpriteInfoAction implements Action {
	private GridMenu owner;
	private final int index;
	private final int position;

	SpriteInfoAction(GridMenu owner, int index, int position) {
		this.owner = owner;
		this.index = index;
		this.position = position;
	}

	public final void execute() {
		// x is (owned item count + position) × 18 and y is the cursor's row × 18. For example, 3
		// owned items and position 2 give x 90; cursor 7 with 4 columns is row 1, giving y 18.
		GridMenu.callOpenPopup(this.owner, GridMenu.emptyLabel(this.owner, this.index), (this.owner.ownedItems.size() + this.position) * 18, this.owner.cursor / this.owner.columns * 18);
	}
}
