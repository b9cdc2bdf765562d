/*
 * Opens a two-entry menu through MainCanvas.transition with argument 0. The entries run
 * BattleStateAction and BattleStateAction2; each is given this action so it can reach owner.
 */
package app.game2;

import java.util.Vector;

public final class MenuAction implements Action {
	final BattleState owner;

	MenuAction(final BattleState owner) {
		this.owner = owner;
	}
	public final void execute() {
		final Vector<MenuEntry> vector = new Vector<MenuEntry>();
		char[] cs = "".toCharArray();
		cs[0] ^= 0x6754;
		vector.addElement(new MenuEntry(StringDecoder.decryptChars(
				cs, 3088 << 16 | 0x75c2), new BattleStateAction(
				this)));
		char[] cs1 = "".toCharArray();
		cs1[3] ^= 0x15da;
		vector.addElement(new MenuEntry(StringDecoder.decryptChars(
				cs1, 26749 << 16 | 0x3426), new BattleStateAction2(this)));
		MainCanvas.transition.open(vector, 0);
	}
}
