/*
 * Asks the owner grid menu to show its selected text.
 */
package unnamed;

public final class QueueCommandAction implements Action {
	private GridMenu owner;

	QueueCommandAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showSelectedText();
	}
}
