/*
 * Menu action that asks the shop screen to activate its current tab.
 */
package unnamed;

public final class TabSelectAction implements Action {
	private ShopScreen2 screen;

	TabSelectAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.activateTab();
	}
}
