/*
 * Shows a text dialog combining fixed text, the query passed at construction and the options
 * screen's input field text, which is read when run is called, not when the task is created.
 */
package app.game2;

public final class SubmitTask2 implements Task {	private final String query;

	SubmitTask2(final Context context, final String query) {		this.query = query;	}
	public final void run() {
		char[] cs = "".toCharArray();
		cs[9] ^= 0x1e03;
		StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 19444 << 16 | 0x3e1c)).append(this.query);
		char[] cs1 = "".toCharArray();
		cs1[1] ^= 0xe9f;
		StringBuffer buffer1 = buffer.append(StringDecoder.decode(cs1, 23864 << 16 | 0x1c55)).
				append(MainCanvas.optionsScreen.inputField.getText());
		char[] cs2 = "".toCharArray();
		cs2[45] ^= 0xa56;
		MainCanvas.showTextDialog(buffer1.append(StringDecoder.decode(cs2, 17910 << 16 | 0x3144)).toString());
	}
}
