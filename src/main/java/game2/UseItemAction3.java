/*
 * When the character's counter 20 is zero or less, shows a decoded message. Otherwise it selects
 * the player's inventory and opens the start dialog.
 */
package game2;

public final class UseItemAction3 implements Action {
	private Player player;
	UseItemAction3(final Player player) {
		this.player = player;
	}

	public final void run() {
		if (player.character.counters[20] <= 0) {
			final char[] cs = "".toCharArray();
			cs[5] ^= 0x3b84;
			GameCanvas.showMessage(StringDecoder.decode(cs, 16318 << 16 | 0x69fc));
		} else {
			player.inventory.select();
			GameCanvas.showStartDialog();
		}
	}
}
