/*
 * Shows a link dialog with a fixed message and hands its result to a LoadCallback built from this
 * task.
 */
package app.game2;

public final class LoadTask implements Task {	LoadTask(final BattleState state) {}
	public final void run() {
		char[] cs = "".toCharArray();
		cs[13] ^= 0x62d6;
		MainCanvas.showLinkDialog(CharDecoder.decode(cs, 4119 << 16 | 0x7216), new LoadCallback(this));
	}
}
