package unnamed;

public final class RefreshAction implements Action {
	private GridMenu owner;

	RefreshAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void perform() {
		GridMenu.refresh(this.owner);
	}
}
