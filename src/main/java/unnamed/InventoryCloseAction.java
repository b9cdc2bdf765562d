/*
 * Action that closes the inventory screen: it clears the labels, confirms the selection and
 * returns to the main menu screen.
 */
package unnamed;

public final class InventoryCloseAction implements Action {
	private InventoryScreen2 screen;

	InventoryCloseAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		InventoryScreen2.clearLabels(this.screen, null);
		this.screen.confirmSelection();
		// Help lines are cleared only when the item type of the current state is 6.
		if (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 6) {
			InventoryScreen2.clearHelpLines(this.screen, null);
		}
		GameScreen2.menuScreen.show();
	}
}
