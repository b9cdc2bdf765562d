/*
 * Action that tells its shop screen to refresh details.
 */
package unnamed;

public final class EmptyAction implements Action {
	private ShopScreen2 screen;

	EmptyAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.refreshDetails();
	}
}
