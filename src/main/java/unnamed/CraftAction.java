/*
 * Commits the screen's dispatcher and shows a notice; if the player's blackout entry 20 is zero or
 * less, only a text is shown.
 */
package unnamed;

public final class CraftAction implements Action {

	private GameScreen screen;
	CraftAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if(this.screen.player.blackout[20] <= 0) {
			// messages are stored scrambled and decoded on use
			char[] text = "".toCharArray();
			text[5] ^= 0x3b84;
			GameScreen2.showText(LayoutWorker.decodeString(text, 16318 << 16 | 0x69fc));
			return;
		}
		this.screen.dispatcher.commit();
		GameScreen2.showNotice();
	}
}
