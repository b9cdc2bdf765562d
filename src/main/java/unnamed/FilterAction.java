/*
 * Action that sets the shop screen's second sub-index to the index stored when the action was
 * built.
 */
package unnamed;

public final class FilterAction implements Action {
	private ShopScreen2 screen;
	private final int index;

	FilterAction(ShopScreen2 screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	public final void execute() {
		ShopScreen2.setSubIndexB(this.screen, this.index);
	}
}
