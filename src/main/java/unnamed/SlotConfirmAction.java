/*
 * Asks the owner grid menu to show its item menu.
 */
package unnamed;

public final class SlotConfirmAction implements Action {
	private GridMenu owner;

	SlotConfirmAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showItemMenu();
	}
}
