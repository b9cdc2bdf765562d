/*
 * Buys a typed quantity of a shop item once the player confirms the number entered in the
 * overlay's input field. The quantity is parsed, rejected if below 0 or above 120 or if the player
 * cannot afford it, then added to the entry at the stored index of the panel's item list. Gold is
 * deducted and the panel's grid is reset and redrawn. Any exception during the purchase ends in a
 * message instead.
 */
package game2;

public final class BuyQuantityAction implements Action {

    private ShopSlotAction slotAction;
    private final int slotIndex;
    private final int cost;

    BuyQuantityAction(ShopSlotAction slotAction, int index, int cost) {
        this.slotAction = slotAction;
        this.slotIndex = index;
        this.cost = cost;
    }

    public final void run() {
        try {
        int qty = Integer.parseInt(Game.overlay.input.getText());
        if (qty < 0) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x4bc1;
            Game.showMessage(MessageText.Decoder.decode(cs, 26768 << 16 | 0x5319));
            return;
        }
        if (qty > 120) {
            char[] cs = "".toCharArray();
            cs[37] ^= 0x4600;
            Game.showMessage(MessageText.Decoder.decode(cs, 699 << 16 | 0x6902));
            return;
        }
        // The total is cost times quantity, so cost 15 and quantity 4 needs at least 60 gold, and
        // a quantity of 0 passes and adds nothing.
        if (cost * qty > Game.gameScreen.player.gold) {
            Game.showMessage("");
            return;
        }
        // The index comes from ShopSlotAction, which appended the item to this list beforehand
        // when no entry of its type existed.
        Item3 item = (Item3) slotAction.panel.items.elementAt(slotIndex);
        item.quantity += qty;
        Game.gameScreen.player.gold -= cost * qty;
        Game.closeDialog();
        // Scroll is reset before refreshGrid so the redrawn grid starts at the top.
        slotAction.panel.scrollOffset = 0;
        slotAction.panel.refreshGrid();
        // The selected cell becomes pixel coordinates with 18-pixel cells, so selection 7 with 4
        // columns gives column 3, row 1, placing the tip at (54, 18).
        BattleScreen.showTip(slotAction.panel, item.getImage(),
                (slotAction.panel.selected % slotAction.panel.columns) * 18,
                (slotAction.panel.selected / slotAction.panel.columns) * 18);
        } catch (Exception e) {
            char[] cs = "".toCharArray();
            cs[14] ^= 0x615f;
            Game.showMessage(MessageText.Decoder.decode(cs, 17849 << 16 | 0x3bab));
            return;
        }
    }
}
