package unnamed;

/**
 * Command that captures a bag entry and a screen position. When run, it shows the tooltip for that
 * entry's itemId at that position on the InventoryScreen2.
 */
public final class CellInfoAction implements Action {
	private InventoryScreen2 screen;
	private final BagEntry entry;
	private final int x;
	private final int y;

	CellInfoAction(InventoryScreen2 screen, BagEntry entry, int x, int y) {
		this.screen = screen;
		this.entry = entry;
		this.x = x;
		this.y = y;
	}

	public final void execute() {
		this.screen.showItemTooltip(this.entry.itemId, this.x, this.y);
	}
}
