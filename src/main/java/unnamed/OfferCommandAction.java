/*
 * Opens the sell menu of the grid menu it holds.
 */
package unnamed;

public final class OfferCommandAction implements Action {
	private GridMenu owner;

	OfferCommandAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showSellMenu();
	}
}
