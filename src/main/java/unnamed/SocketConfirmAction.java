/*
 * Menu action that makes its owner grid show the actions for the current item.
 */
package unnamed;

public final class SocketConfirmAction implements Action {
	private GridMenu owner;

	SocketConfirmAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.callShowItemActions(this.owner);
	}
}
