/*
 * Calls MenuScreen.confirmStart for the owning menu; when GameConfig.gameCode is 0, 2001, 70 or 80
 * it shows text instead.
 */
package unnamed;

public final class StartTask implements Action {

	private MenuScreen owner;

	StartTask(final MenuScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (GameConfig.gameCode == 0 || GameConfig.gameCode == 2001 || GameConfig.gameCode == 70 || GameConfig.gameCode == 80) {
			final char[] cs = "".toCharArray();
			cs[2] ^= 0x371f;
			GameScreen2.showText(LayoutWorker.decodeString(cs, 28586 << 16 | 0x7593));
		} else {
			MenuScreen.confirmStart(this.owner);
		}
	}
}
