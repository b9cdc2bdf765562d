/*
 * Sends Controller request 0 with the unit's hitPoints and the chosen amount, then shows a decoded
 * notice. The snapshot argument is not kept.
 */
package unnamed;

public final class PurchaseAction implements Action {
	private final Unit t;
	private final int amt;
	PurchaseAction(QuantityInputAction snapshot, Unit candidate, int value) {
		t = candidate;
		amt = value;
	}

	public final void execute() {
		
			Controller.getInstance().send(0, t.hitPoints, amt, 0);
			char[] cs = "".toCharArray();
			cs[0] ^= 0x3372;
			GameScreen2.showText(LayoutWorker.decodeString(cs, 5047 << 16 | 0x605e));
	}
}
