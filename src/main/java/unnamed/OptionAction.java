/*
 * Sets the shop screen's option index to the value fixed when the action was built.
 */
package unnamed;

public final class OptionAction implements Action {
	private ShopScreen2 screen;
	private final int index;

	/**
	 * Each option gets its own instance, and its index stays fixed for that instance's life.
	 */
	OptionAction(ShopScreen2 screen, int index) {
		this.screen = screen;
		this.index = index;
	}

	public final void execute() {
		ShopScreen2.setOptionIndex(this.screen, this.index);
	}
}
