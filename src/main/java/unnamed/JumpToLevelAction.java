/*
 * Action that reads a level number from the game's text input and asks the Controller to jump the
 * owner's cursor entry to that level.
 */
package unnamed;

public final class JumpToLevelAction implements Action {
	
	private GridMenu owner;
	
	JumpToLevelAction(final GridMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public final void execute() {
		final String text;
		// Empty input does nothing.
		if ((text = GameScreen2.game.input.getText()).equals("")) {
			return;
		}
		try {
			final int level;
			// Only the upper bound is checked. Anything above maxLevel gets a decoded message
			// quoting maxLevel; anything else, including zero or negative values, is passed on.
			if ((level = Integer.parseInt(text)) > GameScreen2.menuScreen.player.maxLevel) {
				final char[] charArray = "".toCharArray();
				charArray[4] ^= 0x281D;
				final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(charArray, 32393 << 16 | 0x7649)).append(GameScreen2.menuScreen.player.maxLevel);
				final char[] charArray2 = "".toCharArray();
				charArray2[5] ^= 0x7905;
				GameScreen2.showText(sb.append(LayoutWorker.decodeString(charArray2, 876 << 16 | 0x1C77)).toString());
			}
			else {
				Controller.getInstance().jumpToLevel(this.owner.cursor, level);
				GameScreen2.showNotice();
			}
		}
		catch (Exception ex) {
			// Non-numeric text makes parseInt throw, which ends here with a decoded error message.
			final char[] charArray = "".toCharArray();
			charArray[13] ^= 0x2AB6;
			GameScreen2.showText(LayoutWorker.decodeString(charArray, 9591 << 16 | 0x373C));
		}
	}
}
