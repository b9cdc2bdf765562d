/*
 * Re-shows the menu screen, flushes controller input and shows a message chosen by
 * Enemy2.expanded, then flips that flag and refreshes the menu's action items.
 */
package unnamed;

public final class SoundToggleAction implements Action {
	private MainMenu screen;

	SoundToggleAction(MainMenu screen) {
		this.screen = screen;
	}

	public final void execute() {
		GameScreen2.menuScreen.show();
		Controller.getInstance().flush();
		String message;
		if (Enemy2.expanded) {
			char[] chars = "".toCharArray();
			chars[15] ^= 7108;
			message = CipherTableWorker.decryptString(chars, 17998 << 16 | 3981);
		} else {
			char[] chars2 = "".toCharArray();
			chars2[8] ^= 23416;
			message = CipherTableWorker.decryptString(chars2, 12135 << 16 | 24035);
		}

		GameScreen2.showText(message);
		// The flip comes after the message, so the message is picked by the value before toggling.
		Enemy2.expanded = !Enemy2.expanded;
		this.screen.updateActionItems();
	}
}
