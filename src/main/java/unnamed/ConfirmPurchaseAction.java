/*
 * Action that keeps one bag entry, its index and a quality byte. On execute it shows a decoded
 * prompt through GameScreen2.showAction and passes itself and all three values to a new
 * PurchaseConfirmAction.
 */
package unnamed;

public final class ConfirmPurchaseAction implements Action {
	
	private final BagEntry item;
	
	private final int index;
	
	private final byte quality;
	
	ConfirmPurchaseAction(InventoryScreen2 screen2, BagEntry item, int index, byte quality) {
		this.item = item;
		this.index = index;
		this.quality = quality;
	}
	
	@Override
	public final void execute() {
		final char[] charArray = "".toCharArray();
		charArray[16] ^= 0x5A09;
		GameScreen2.showAction(CipherWorker.decodeString(charArray, 21835 << 16 | 0x26A0), new PurchaseConfirmAction(this, this.item, this.index, this.quality));
	}
}
