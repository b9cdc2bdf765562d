package unnamed;

public final class BulkAction implements Action {
	private ItemActionMenu menu;

	BulkAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		ShopScreen2.disableListMode(this.menu.shop, false);
		this.menu.shop.selectedIndex = -1;
		this.menu.shop.updateButtons();
	}
}
