package unnamed;

/**
 * Command that makes its ShopScreen2 reload its items.
 */
public final class BlankAction implements Action {
	private ShopScreen2 screen;

	BlankAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.loadItems();
	}
}
