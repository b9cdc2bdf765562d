/*
 * Switches the shop's content mode to 0 and refreshes its buttons.
 */
package unnamed;

public final class PrimarySortAction implements Action {
	private ItemActionMenu menu;

	PrimarySortAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		ShopScreen2.setContentMode(this.menu.shop, (byte) 0);
		this.menu.shop.updateButtons();
	}
}
