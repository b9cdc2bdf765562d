package unnamed;

public final class ResetSelectionAction implements Action {
	private MainMenu screen;

	ResetSelectionAction(MainMenu screen) {
		this.screen = screen;
	}

	public final void perform() {
		Controller.getInstance().clear();
		Engine.menuScreen.player.speedX = -1;
		Engine.menuScreen.show();
		this.screen.setItems();
		char[] chars = "".toCharArray();
		chars[5] ^= 17689;
		Engine.showText(CipherWorker.decodeString(chars, 17676 << 16 | 3331));
	}
}
