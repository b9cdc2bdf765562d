/*
 * Asks the owner grid menu to show its selected text.
 */
package unnamed;

public final class PendingClearAction implements Action {
	private GridMenu owner;

	PendingClearAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showSelectedText();
	}
}
