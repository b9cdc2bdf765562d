/*
 * Switches the shop's content mode to 1 and refreshes its buttons.
 */
package unnamed;

public final class SecondarySortAction implements Action {
	private ItemActionMenu menu;

	SecondarySortAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		ShopScreen2.setContentMode(this.menu.shop, (byte) 1);
		this.menu.shop.updateButtons();
	}
}
