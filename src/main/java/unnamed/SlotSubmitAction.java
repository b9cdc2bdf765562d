/*
 * Menu action that passes control to the inventory screen's layout submission.
 */
package unnamed;

public final class SlotSubmitAction implements Action {
	private InventoryScreen2 screen;

	SlotSubmitAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.submitLayout();
	}
}
