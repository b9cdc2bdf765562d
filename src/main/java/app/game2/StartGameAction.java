/*
 * Points the MenuState singleton at this screen, switches it to mode 1 with false, then sets its
 * title; setScreen runs before setMode.
 */
package app.game2;

public final class StartGameAction implements Action {
	private GameScreen screen;

	StartGameAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		MenuState.getInstance().setScreen(screen);
		MenuState.getInstance().setMode((byte) 1, false);
		MenuState menu = MenuState.getInstance();
		char[] cs = ""
				.toCharArray();
		cs[1] ^= 0x2d91;
		menu.title = CharCodec.decode(cs, 17818 << 16 | 0x3744);
	}
}
