/*
 * Unlocks the battle state's selected entry through ServerLink once the player has keys and enough
 * points. Each failed check shows its own text dialog, and a simple dialog follows the unlock
 * request.
 */
package app.game2;

final class UnlockAction implements Action {

	private BattleState state;

	UnlockAction(BattleState battleState) {
		state = battleState;
	}

	public final void run() {
		if (MainCanvas.menuScreen.player.keys == 0) {
			char[] chars = "".toCharArray();
			chars[0] ^= 0x1578;
			String msg = TextCodec.decode(chars, 2648 << 16 | 1666);
			MainCanvas.showTextDialog(msg);
			return;
		}
		// The points needed come from TableRegistry for the selected entry at its level from
		// Battle.maxLevels.
		if (MainCanvas.menuScreen.player.points < TableRegistry.getLevel(state.selected, Battle.maxLevels[state.selected])) {
			char[] chars = "".toCharArray();
			chars[59] ^= 0x6534;
			String msg = TextCodec.decode(chars, 3865 << 16 | 31921);
			MainCanvas.showTextDialog(msg);
			return;
		}
		ServerLink.getInstance().unlock(state.selected);
		char[] chars = "".toCharArray();
		chars[8] ^= 0x5df2;
		String msg = TextCodec.decode(chars, 8856 << 16 | 26693);
		MainCanvas.showSimpleDialog(msg, true);
	}
}
