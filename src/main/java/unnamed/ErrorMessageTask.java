/*
 * Sets GameScreen.gameTicks to 1, clears the overlay, then adds a new Dialog to the stored game's
 * log.
 */
package unnamed;

public final class ErrorMessageTask implements Action {

	private GameScreen game;

	ErrorMessageTask(final GameScreen game) {
		this.game = game;
	}

	public final void execute() {
		GameScreen.gameTicks = 1;
		GameScreen2.clearOverlay();
		final char[] cs = "".toCharArray();
		cs[24] ^= 0x72d4;
		this.game.addLogEntry(new Dialog("", CipherWorker.decodeString(cs, 2641 << 16 | 0x3c42)));
	}
}
