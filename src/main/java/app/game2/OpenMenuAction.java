/*
 * Shows a text dialog when the owner menu has no entries. Otherwise it opens a confirmation dialog
 * that carries a DeleteItemCommand bound to this action.
 */
package app.game2;

public final class OpenMenuAction implements Action {
	final ChoiceMenu owner;

	OpenMenuAction(ChoiceMenu owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.entries.size() == 0) {
			char[] cs = ""
					.toCharArray();
			cs[8] ^= 0x6092;
			MainCanvas.showTextDialog(StringCodec.decode(cs, 21280 << 16 | 0x5e88));
		} else {
			char[] cs = ""
					.toCharArray();
			cs[17] ^= 0x50db;
			MainCanvas.showLinkDialog(StringCodec.decode(cs, 28649 << 16 | 0x502d), new DeleteItemCommand(this));
		}
	}
}
