/*
 * Reads the input box as a number and, when it is no larger than the player's maxLevel, asks
 * Controller to jump the screen's selected entry to that level and shows a notice.
 */
package unnamed;

public final class SubmitAmountAction implements Action{
	private InventoryScreen2 screen;
	
	SubmitAmountAction(InventoryScreen2 screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		String text;
		// Empty input is ignored without any message.
		if ((text = GameScreen2.game.input.getText()).equals("")) {
			return;
		}
		try {
			int selectedSelection;
			// Only the upper bound is checked, so zero or negative numbers reach jumpToLevel; a
			// value that is too large shows maxLevel between two decoded parts.
			if ((selectedSelection = Integer.parseInt(text)) > GameScreen2.menuScreen.player.maxLevel) {
				char[] chars = "".toCharArray();
				chars[11] ^= 0x2e5c;
				StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(chars, 5588 << 16 | 0x6198)).append(GameScreen2.menuScreen.player.maxLevel);
				char[] suffix = "".toCharArray();
				suffix[2] ^= 0x5ba;
				GameScreen2.showText(buffer.append(CipherTableWorker.decryptString(suffix, 29614 << 16 | 0x34f))
						.toString());
				return;
			}
			Controller.getInstance().jumpToLevel(screen.selectedIndex, selectedSelection);
			GameScreen2.showNotice();
		} catch (Exception e) {
			char[] chars = "".toCharArray();
			chars[2] ^= 0x3eda;
			GameScreen2.showText(CipherTableWorker.decryptString(chars, 29370 << 16 | 0x2ded));
			return;
		}
	}
}
