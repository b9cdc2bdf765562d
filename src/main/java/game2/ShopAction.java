/*
 * Shows a message when the owner has no items. Otherwise it asks a question whose confirmation
 * runs a RemoveItemAction built around this action.
 */
package game2;

public final class ShopAction implements Action {
	final GameState3 owner;
	ShopAction(GameState3 gameState3) {
		owner = gameState3;
	}

	public final void run() {
		if (owner.items.size() == 0) {
			final char[] cs = "".toCharArray();
			cs[8] ^= 0x6092;
			GameCanvas.showMessage(CipherTableWorker.decrypt(cs, 21280 << 16 | 0x5e88));
			return;
		}
		final char[] cs = "".toCharArray();
		cs[17] ^= 0x50db;
		GameCanvas.showQuestion(CipherTableWorker.decrypt(cs, 28649 << 16 | 0x502d), new RemoveItemAction(this));
	}
}
