/*
 * Shows an item's label at its grid cell. The index is split into column and row by the screen's
 * column count and each is scaled by 18 pixels, so index 7 with 3 columns lands at x 18, y 36.
 */
package unnamed;

public final class CountAction implements Action {
	private InventoryScreen2 screen;
	private final int sprite;
	private final int index;

	CountAction(InventoryScreen2 screen, int sprite, int index) {
		this.screen = screen;
		this.sprite = sprite;
		this.index = index;
	}

	public final void execute() {
		InventoryScreen2.showTextAt(this.screen, InventoryScreen2.getItemLabel(this.sprite), this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
	}
}
