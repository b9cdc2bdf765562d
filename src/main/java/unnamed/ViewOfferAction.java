package unnamed;

public final class ViewOfferAction implements Action {
	private GridMenu owner;

	ViewOfferAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.callOpenPopup(this.owner, Enemy2.offers.elementAt(this.owner.cursor).toString(), 0, this.owner.cursor * this.owner.cellHeight);
	}
}
