/*
 * When run, shows text from TextCipher.decode in the shared overlay dialog with a DialogListener
 * bound to this action's index, then makes that overlay the active dialog.
 */
package game2;

public final class DialogAction2 implements Action
{
	private final int index;
	DialogAction2(GameState2 outer, int index) {
		this.index = index;
	}
	public void run() {
		DialogBox overlay = GameCanvas.overlay;
		char[] chars = "".toCharArray();
		chars[4] ^= 0x6d46;
		overlay.show(TextCipher.decode(chars, 24895 << 16 | 0x31ae),
		new DialogListener(this, index),3,10,true);
		GameCanvas.activeDialog = GameCanvas.overlay;
	}
}
