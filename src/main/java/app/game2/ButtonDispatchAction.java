/*
 * Runs a save-screen button: it compares the selected entry's label with two strings from
 * StringCodec.encryptString4. On the first match it opens a confirm dialog wired to the save
 * confirm and cancel actions. On the second it opens one wired to the load actions. Any other
 * label does nothing.
 */
package app.game2;

final class ButtonDispatchAction implements Action {

	final SaveScreen owner;

	ButtonDispatchAction(SaveScreen saveScreen) {
		owner = saveScreen;
	}

	public final void run() {
		char[] chars = "".toCharArray();
		chars[0] ^= 0x54d0;
		if (owner.selected.label.equals(StringCodec.encryptString4(chars, 28482 << 16 | 14382))) {
			char[] chars1 = "".toCharArray();
			chars1[23] ^= 0x5598;
			MainCanvas.showConfirmDialog(StringCodec.encryptString4(chars1, 25544 << 16 | 18496), new ConfirmSaveAction(this),
					new CancelSaveAction(this));
			return;
		}
		char[] chars1 = "".toCharArray();
		chars1[8] ^= 0x4ef0;
		if (owner.selected.label.equals(StringCodec.encryptString4(chars1, 5762 << 16 | 24731))) {
			char[] chars2 = "".toCharArray();
			chars2[3] ^= 0x4bec;
			MainCanvas.showConfirmDialog(StringCodec.encryptString4(chars2, 27791 << 16 | 25425), new ConfirmLoadAction(this),
					new CancelLoadAction(this));
		}
	}
}
