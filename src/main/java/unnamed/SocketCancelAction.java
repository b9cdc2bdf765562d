package unnamed;

public final class SocketCancelAction implements Action {
	private GridMenu owner;

	SocketCancelAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.callShowItemActions(this.owner);
	}
}
