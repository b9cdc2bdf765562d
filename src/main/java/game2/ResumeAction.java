/*
 * Makes the stored player current in the screen manager, switches the manager to mode 1 with false
 * as the second argument, and sets its title to a decoded string.
 */
package game2;

public final class ResumeAction implements Action {
	private Player player;
	ResumeAction(final Player player) {
		this.player = player;
		
	}

	public final void run() {
		ScreenManager.getInstance().setPlayer(player);
		ScreenManager.getInstance().setMode((byte) 1, false);
		final char[] cs = "".toCharArray();
		cs[1] ^= 0x2d91;
		ScreenManager.getInstance().title = CipherWorker.decryptString(cs, 17818 << 16 | 0x3744);
	}
}
