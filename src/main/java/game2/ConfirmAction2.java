/*
 * Deselects the player's inventory, then shows a prompt with a decoded message, passing true to
 * showPrompt.
 */
package game2;

public final class ConfirmAction2 implements Action {
	private Player player;
	ConfirmAction2(final Player player) {
		this.player = player;
	}

	public final void run() {
		player.inventory.deselect();
		final char[] cs = "".toCharArray();
		cs[5] ^= 0x6f7e;
		GameCanvas.showPrompt(CipherTableWorker.decrypt(cs, 23971 << 16 | 0x7081), true);
	}
}
