/*
 * Menu action that asks its inventory screen to draw the current entry.
 */
package unnamed;

public final class SlotSecondaryAction implements Action {
	private InventoryScreen2 screen;

	SlotSecondaryAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.drawEntry();
	}
}
