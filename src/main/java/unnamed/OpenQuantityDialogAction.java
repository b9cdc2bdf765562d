/*
 * Opens the game dialog with a QuantityInputAction handler and sets it as the overlay. The shop
 * screen is kept so the handler can find the selected item.
 */
package unnamed;

public final class OpenQuantityDialogAction implements Action {
	final ShopScreen2 itemList;
	OpenQuantityDialogAction(ShopScreen2 trigger) {
		itemList = trigger;
	}

	public final void execute() {
		char[] cs = "".toCharArray();
		cs[2] ^= 0x7615;
		GameScreen2.game.open(LayoutWorker.decodeString(cs, 19675 << 16 | 0x618c), new QuantityInputAction(this), 3, 10, true);
		GameScreen2.overlay = GameScreen2.game;
	}
}
