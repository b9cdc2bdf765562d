/*
 * Resets the screen's item panel, then shows an info dialog with its flag set to true.
 */
package app.game2;

public final class ClearAction implements Action {
	private GameScreen screen;

	ClearAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.itemPanel.reset();
		char[] cs = "".toCharArray();
		cs[5] ^= 0x6f7e;
		MainCanvas.showInfoDialog(StringCodec.decode(cs, 23971 << 16 | 0x7081), true);
	}
}
