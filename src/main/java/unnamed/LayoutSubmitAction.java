/*
 * Queues every row of the layout onto the grid menu's pending actions, commits them together, then
 * shows the notice.
 */
package unnamed;

public final class LayoutSubmitAction implements Action {
	private GridMenu owner;
	private final byte[][] layout;

	LayoutSubmitAction(GridMenu owner, byte[][] layout) {
		this.owner = owner;
		this.layout = layout;
	}

	public final void execute() {
		for (int i = 0; i < this.layout.length; ++i) {
			this.owner.pendingActions.addElement(this.layout[i]);
		}
		this.owner.commitPending();
		GameScreen2.showNotice();
	}
}
