/*
 * Runs the owning grid menu's showInventoryActions when the action fires.
 */
package unnamed;

public final class OwnerConfirmAction implements Action {
	private GridMenu owner;

	OwnerConfirmAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showInventoryActions();
	}
}
