/*
 * When the owner's selectedCell indexes one of its entries, asks for confirmation through a
 * ConfirmHandler; otherwise it shows a text notice.
 */
package unnamed;

public final class SmileySelectAction implements Action {
	final SmileyPicker owner;

	SmileySelectAction(final SmileyPicker owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.selectedCell >= 0 && this.owner.selectedCell < this.owner.entries.size()) {
			char[] encoded = "".toCharArray();
			encoded[23] ^= 0x7f80;
			GameScreen2.showAction(LayoutWorker.decodeString(encoded, 14540 << 16 | 0x4cf9), new ConfirmHandler(this));
		} else {
			char[] encoded = "".toCharArray();
			encoded[7] ^= 0x245a;
			GameScreen2.showText(LayoutWorker.decodeString(encoded, 29507 << 16 | 0x53f2));
		}

	}
}
