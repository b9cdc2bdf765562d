/*
 * Menu action that sets the shop screen's sub-index A to the fixed index given at construction.
 */
package unnamed;

public final class SortAction implements Action {
	private ShopScreen2 screen;
	private final int index;

	SortAction(ShopScreen2 screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	public final void execute() {
		ShopScreen2.setSubIndexA(this.screen, this.index);
	}
}
