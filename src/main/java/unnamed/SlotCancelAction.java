/*
 * Asks the owner grid menu to submit its layout.
 */
package unnamed;

public final class SlotCancelAction implements Action {
	private GridMenu owner;

	SlotCancelAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.submitLayout();
	}
}
