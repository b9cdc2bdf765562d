/*
 * Shows a dialog with a message from AesTableWorker.decode when executed.
 */
package app.game2;

public final class ErrorAction implements Action {
	ErrorAction(final Context context) {
	}
	public final void execute() {
		char[] cs = "".toCharArray();
		cs[8] ^= 0x56f1;
		MainCanvas.showTextDialog(AesTableWorker.decode(cs, 21656 << 16 | 0x699d));
	}
}
