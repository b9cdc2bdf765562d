/*
 * Opens a link dialog leading to ListNextConfirmAction, but only while the selected index is below
 * the size of the actions list.
 */
package app.game2;

final class ListNextAction implements Action {

	final BattleState state;

	ListNextAction(BattleState battleState) {
		state = battleState;
	}

	public final void run() {
		if (state.selected < state.actions.size()) {
			char[] chars = "".toCharArray();
			chars[7] ^= 0x7047;
			MainCanvas.showLinkDialog(StringCodec.encryptString4(chars, 17457 << 16 | 2324), new ListNextConfirmAction(this));
		}
	}
}
