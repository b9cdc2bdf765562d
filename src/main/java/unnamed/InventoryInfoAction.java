/*
 * Action that draws the worker panel for a stored item at stored coordinates.
 */
package unnamed;

public final class InventoryInfoAction implements Action {
	private GridMenu owner;
	private final Object item;
	private final int x;
	private final int y;

	InventoryInfoAction(GridMenu owner, Object item, int x, int y) {
		this.owner = owner;
		this.item = item;
		this.x = x;
		this.y = y;
	}

	public final void execute() {
		// Items that are not a Unit, null included, are ignored; the false argument is passed
		// unchanged to callDrawWorkerPanel.
		if (this.item instanceof Unit) {
			GridMenu.callDrawWorkerPanel(this.owner, (Unit) this.item, false, this.x, this.y);
		}
	}
}
