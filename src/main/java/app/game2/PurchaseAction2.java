/*
 * Compares the player's gold with priceOf(2). When gold is short, it shows a message. Otherwise it
 * shows a confirm dialog quoting that price followed by Assets.currency, with confirm and cancel
 * actions that receive this object.
 */
package app.game2;

final class PurchaseAction2 implements Action {

	final RecordMenu owner;

	PurchaseAction2(RecordMenu recordMenu) {
		owner = recordMenu;
	}

	public final void run() {
		// Gold equal to the price passes, so a purchase may leave exactly zero.
		if (owner.screen.player.gold < owner.screen.player.priceOf(2)) {
			char[] chars = "".toCharArray();
			chars[2] ^= 0xd7e;
			String msg = StringCodec.encryptString4(chars, 9438 << 16 | 17994);
			MainCanvas.showTextDialog(msg);
			return;
		}
		char[] chars = "".toCharArray();
		chars[11] ^= 0x7cd6;
		StringBuffer msg = new StringBuffer(StringCodec.encryptString4(chars, 30448 << 16 | 3703)).append(owner.screen.player.priceOf(2));
		char[] chars1 = "".toCharArray();
		chars1[0] ^= 0x4219;
		msg.append(StringCodec.encryptString4(chars1, 31890 << 16 | 23790)).append(Assets.currency);
		MainCanvas.showConfirmDialog(msg.toString(), new ConfirmPurchaseAction(this), new CancelPurchaseAction(this));
	}
}
