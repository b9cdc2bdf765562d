/*
 * Asks the player to confirm a trade once the panel's cart has at least three entries. The
 * question is built from two decoded pieces around the compact-formatted price, with
 * ClearListAction2 as the answer action.
 */
package game2;

public final class TradeConfirmAction implements Action {
    final InventoryPanel owner;

    TradeConfirmAction(InventoryPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.cart.size() < 3) {
            // At least 3 entries are needed in the cart
            char[] cs = "".toCharArray();
            cs[14] ^= 0x2b18;
            GameCanvas.showMessage(StringDecoder.decode(cs, 29373 << 16 | 0x4b01));
            return;
        }
        char[] cs = "".toCharArray();
        cs[7] ^= 0x62ce;
        StringBuffer buf = new StringBuffer(StringDecoder.decode(cs, 7394 << 16 | 0x3bd7))
                .append(GameCanvas.formatCompact((long) owner.price));
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x7ae0;
        buf.append(StringDecoder.decode(cs1, 15265 << 16 | 0x69ca));
        // The answer action receives this object, so it reaches the panel through owner.
        GameCanvas.showQuestion(buf.toString(), new ClearListAction2(this));
    }
}
