package unnamed;

/**
 * Command that confirms the shop's current option and then refreshes its buttons.
 */
public final class BulkAction implements Action {
	private ItemActionMenu menu;

	BulkAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		this.menu.shop.confirmOption();
		this.menu.shop.updateButtons();
	}
}
