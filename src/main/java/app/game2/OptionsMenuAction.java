/*
 * Builds a two-entry command list: a target-select entry and a cancel entry. Each entry holds this
 * action, so it can reach host. The list is passed to the transition with argument 3, and the
 * overlay is cleared.
 */
package app.game2;

import java.util.Vector;

final class OptionsMenuAction implements Action {

	final MenuState host;

	OptionsMenuAction(MenuState menuState) {
		this.host = menuState;
	}

	public final void run() {
		Vector commands = new Vector();
		char[] chars = "".toCharArray();
		chars[1] ^= 0x5240;
		String label = StringCodec.encryptString4(chars, 10889 << 16 | 6397);
		commands.addElement(new MenuEntry(label, new TargetSelectAction(this)));
		char[] chars1 = "".toCharArray();
		chars1[4] ^= 0x5bb5;
		label = StringCodec.encryptString4(chars1, 1855 << 16 | 28162);
		commands.addElement(new MenuEntry(label, new CancelAction(this)));
		MainCanvas.transition.start(commands, 3);
		MainCanvas.overlay = null;
	}
}
