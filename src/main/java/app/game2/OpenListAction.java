/*
 * Asks for confirmation with a dialog whose text comes from AesWorker.decryptString. Confirming
 * runs a ListAction built on this action.
 */
package app.game2;

public final class OpenListAction implements Action {

	OpenListAction(final BattleState battleState) {
	}

	public final void execute() {
		char[] cs = "".toCharArray();
		cs[11] ^= 0x13ea;
		MainCanvas.showConfirmDialog(AesWorker.decryptString(cs, 20736 << 16 | 0x1da6),
				new ListAction(this));
	}
}
