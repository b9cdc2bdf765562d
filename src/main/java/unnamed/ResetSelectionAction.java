/*
 * Clears the controller, sets the player's cameraVelX to -1, re-shows the menu screen, refreshes
 * the main menu's action items and then shows a message.
 */
package unnamed;

public final class ResetSelectionAction implements Action {
	private MainMenu screen;

	ResetSelectionAction(MainMenu screen) {
		this.screen = screen;
	}

	public final void execute() {
		Controller.getInstance().clear();
		GameScreen2.menuScreen.player.cameraVelX = -1;
		GameScreen2.menuScreen.show();
		this.screen.updateActionItems();
		char[] chars = "".toCharArray();
		chars[5] ^= 17689;
		GameScreen2.showText(CipherWorker.decodeString(chars, 17676 << 16 | 3331));
	}
}
