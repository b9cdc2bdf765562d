package unnamed;

public final class SendResetAction implements Action {

	private GameScreen screen;
	SendResetAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// The dispatcher is reset before the message is shown.
		this.screen.dispatcher.reset();
		// messages are stored scrambled and decoded on use
		char[] text = "".toCharArray();
		text[5] ^= 0x6f7e;
		GameScreen2.showMessage(LayoutWorker.decodeString(text, 23971 << 16 | 0x7081), true);
	}
}
