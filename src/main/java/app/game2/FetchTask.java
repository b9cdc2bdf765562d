/*
 * Shows a link dialog whose message wraps the name of the Battle currently selected in the given
 * ChoiceMenu, and passes the dialog's result to a FetchCallback built from this task.
 */
package app.game2;

public final class FetchTask implements Task {	final ChoiceMenu screen;

	FetchTask(final ChoiceMenu screen) {		this.screen = screen;	}
	public final void run() {
		char[] cs = "".toCharArray();
		cs[15] ^= 0x2122;
		StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 32106 << 16 | 0x6a11)).append(((
				Battle) this.screen.items.elementAt(ChoiceMenu.selectedIndex)).name);
		char[] cs1 = "".toCharArray();
		cs1[17] ^= 0x1c91;
		MainCanvas.showLinkDialog(
				buffer.append(StringDecoder.decode(cs1, 16200 << 16 | 0xc2b)).toString(), new FetchCallback(this));
	}
}
