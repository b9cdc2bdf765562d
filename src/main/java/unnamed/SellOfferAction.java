/*
 * Asks the owner grid menu to prompt for an amount.
 */
package unnamed;

public final class SellOfferAction implements Action {
	private GridMenu owner;

	SellOfferAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.promptAmount(this.owner);
	}
}
