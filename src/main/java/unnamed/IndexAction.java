/*
 * Action that sets a ShopScreen2's sub-index to the value fixed when the action was built.
 */
package unnamed;

public final class IndexAction implements Action {
	private ShopScreen2 screen;
	private final int index;

	IndexAction(ShopScreen2 screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	public final void execute() {
		ShopScreen2.setSubIndexC(this.screen, this.index);
	}
}
