/*
 * Reads the overlay's text field as a whole number and asks the panel to place the item at the
 * given slot with that amount. Empty text or a negative number does nothing, and a parse failure
 * goes to the catch block.
 */
package game2;

public final class ItemAmountAction implements Action {
    private InventoryPanel owner;
    private final Item3 item;
    private final short slot;

    ItemAmountAction(InventoryPanel owner, Item3 item, short slot) {
        this.owner = owner;
        this.item = item;
        this.slot = slot;
    }

    @Override
    public final void run() {
        try {
            String txt = GameCanvas.overlay.input.getText();
            if (txt.equals("")) {
                return;
            }
            int amt = Integer.parseInt(txt);
            if (amt < 0) {
                return;
            }
            this.owner.placeItemAt(this.item, this.slot, amt, true);
        } catch (Exception e) {
            // Input is not a valid number
            char[] cs = "".toCharArray();
            cs[17] ^= 0x2296;
            GameCanvas.showMessage(LabelDecoder.decode(cs, 18895 << 16 | 0x98e));
        }
    }
}
