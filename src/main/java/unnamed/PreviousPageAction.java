/*
 * Moves the shop back one step for its current tab and clears the selection.
 */
package unnamed;

public final class PreviousPageAction implements Action {
	private ItemActionMenu menu;

	PreviousPageAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		// heights is indexed by the shop's current tab, so only that tab's value goes down by one.
		--ShopScreen2.heights[ShopScreen2.getTabIndex(this.menu.shop)];
		// -1 means nothing is selected. updateButtons then rebuilds the commands for that state.
		this.menu.shop.selectedIndex = -1;
		this.menu.shop.updateButtons();
	}
}
