package unnamed;

public final class CancelOfferAction implements Action {
	private GridMenu owner;

	CancelOfferAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		Controller.getInstance().removeEntry(this.owner.cursor, (byte) 0);
		GameScreen2.showNotice();
	}
}
