/*
 * Handles a tap on a shop slot of a BattleScreen. It finds the selected shop item's entry in the
 * panel's item list by type, or appends it. It shows a tip and stops when the held amount would
 * reach 999 or one unit costs more than the player's gold. Otherwise it opens the overlay's
 * quantity input with a BuyQuantityAction bound to that list index and unit price.
 * BuyQuantityAction reads the panel field to reach the same list, selection and grid.
 */
package game2;

public final class ShopSlotAction implements Action {

    final BattleScreen panel;

    ShopSlotAction(BattleScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        // The touch flag is cleared before the busy check, so the touch also ends when the method
        // returns early.
        panel.touchActive = false;
        if (BattleScreen.isBusy(panel)) {
           return;
        }
        // The selection indexes shopItems, the catalogue, while panel.items holds the entries that
        // receive bought quantities.
        Item3 shopItem = (Item3) Game.gameScreen.shopItems.elementAt(panel.selected);
        int existingQty = 0;
        int existingIndex = -1;
        if (panel.items.size() > 0) {
            int count = panel.items.size();
            // The search matches on itemType and stops at the first match, so a later entry of the
            // same type is never used.
            for (int i = 0; i < count; i++) {
                Item3 item = (Item3) panel.items.elementAt(i);
                if (item.itemType == shopItem.itemType) {
                    existingQty = item.quantity;
                    existingIndex = i;
                    break;
                }
            }
        }
        // When no entry matched, the shop item object itself is appended, and this happens before
        // either refusal check below.
        if (existingIndex == -1) {
            existingIndex = panel.items.size();
            panel.items.addElement(shopItem);
        }
        // The cap counts the list quantity plus ownedCounts for the type, so 500 plus 499 reaches
        // 999 and is refused.
        if (existingQty + Game.gameScreen.player.ownedCounts[shopItem.itemType] >= 999) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x7e7;
            BattleScreen.showTip(panel, TipText.Decoder.decode(cs, 20423 << 16 | 0x434c),
                    (panel.selected % panel.columns) * 18,
                    (panel.selected / panel.columns) * 18);
            return;
        }
        // The price of a single unit decides affordability here and is also passed on as the
        // per-unit cost.
        short price = Assets.itemDefs[shopItem.itemType].price;
        if (price > Game.gameScreen.player.gold) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x1150;
            BattleScreen.showTip(panel, TipText.Decoder.decode(cs, 18536 << 16 | 0x4cac),
                    (panel.selected % panel.columns) * 18,
                    (panel.selected / panel.columns) * 18);
            return;
        }
        int itemIdx = existingIndex;
        char[] cs = "".toCharArray();
        cs[2] ^= 0x7383;
        Game.overlay.showInput(TipText.Decoder.decode(cs, 16778 << 16 | 0x6c6),
                new BuyQuantityAction(this, itemIdx, price), 1, 10, true);
        Game.activeDialog = Game.overlay;
    }
}
