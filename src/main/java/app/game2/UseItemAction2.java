/*
 * When the player's count at index 20 is positive, uses an item through the screen's item panel
 * and shows a notice; otherwise shows a text dialog.
 */
package app.game2;

public final class UseItemAction2 implements Action {
	private GameScreen screen;

	UseItemAction2(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		if (screen.player.itemCounts[20] <= 0) {
			char[] cs = "".toCharArray();
			cs[5] ^= 0x3b84;
			MainCanvas.showTextDialog(TextCodec.decode(cs, 16318 << 16 | 0x69fc));
		} else {
			screen.itemPanel.useItem();
			MainCanvas.showNotice();
		}

	}
}
