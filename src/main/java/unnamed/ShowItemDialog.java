/*
 * Takes the menu entry under the owner's cursor and builds a message from its title and detail
 * around three decoded pieces. The message is shown with an ItemConfirmAction that receives this
 * dialog.
 */
package unnamed;

import java.util.Vector;

public final class ShowItemDialog implements Action {
	final GridMenu owner;
	private final Vector items;

	ShowItemDialog(GridMenu owner, Vector items) {
		this.owner = owner;
		this.items = items;
	}

	public final void execute() {
		// A cursor at or past the end (cursor 3 with 3 items) does nothing, so elementAt only sees
		// valid indices.
		if (this.owner.cursor >= this.items.size()) {
			return;
		}
		MenuEntry entry = (MenuEntry) this.items.elementAt(this.owner.cursor);
		char[] chars = "".toCharArray();
		chars[15] ^= 12675;
		StringBuffer text = (new StringBuffer(CipherWorker.decodeString(chars, 17368 << 16 | 20220))).append(entry.title);
		char[] chars2 = "".toCharArray();
		chars2[5] ^= 4633;
		StringBuffer text2 = text.append(CipherWorker.decodeString(chars2, 8781 << 16 | 18897)).append(entry.detail);
		char[] chars3 = "".toCharArray();
		chars3[3] ^= 3167;
		GameScreen2.showAction(text2.append(CipherWorker.decodeString(chars3, 7265 << 16 | 12371)).toString(), new ItemConfirmAction(this));
	}
}
