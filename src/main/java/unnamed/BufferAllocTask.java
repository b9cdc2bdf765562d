/*
 * Allocates a new byte grid of GameConfig width by height into GameScreen.pathGrid and sets
 * gameTicks to 2, between showing a notice and clearing the overlay.
 */
package unnamed;

public final class BufferAllocTask implements Action {

	BufferAllocTask(final GameScreen game) {
	}

	public final void execute() {
		GameScreen2.showNotice();

		try {
			GameScreen.pathGrid = new byte[GameConfig.width][GameConfig.height];
			GameScreen.gameTicks = 2;
		} catch (final Exception e) {
			final char[] cs = "".toCharArray();
			cs[5] ^= 0x2e6b;
			new StringBuffer(CipherTableWorker.decryptString(cs, 27401 << 16 | 0x57a5)).append(e.toString()).toString();
		}

		GameScreen2.clearOverlay();
	}
}
