/*
 * Buys an amount of an item into a panel's entry list, either merging with an existing entry or
 * adding a new one, then charges the unit's price and shows a dialog. Entries are matched on the
 * cooldown field, and the merged quantity is kept in range.
 */
package app.game2;

public final class UnitPurchaseAction implements Action {
    private ItemBag owner;
    private final Item4 item;
    private final int stock;
    private final int amount;
    private final Item4 unit;

    UnitPurchaseAction(ItemBag owner, Item4 item, int stock, int amount, Item4 unit) {
        this.owner = owner;
        this.item = item;
        this.stock = stock;
        this.amount = amount;
        this.unit = unit;
    }

    public final void run() {
        boolean merged = false;
        ItemList items = this.owner.owner;
        int size = items.panel.entries.size();
        for (int i = 0; i < size; i++) {
            Item4 existing = (Item4) this.owner.owner.panel.entries.elementAt(i);
            // cooldown acts as the identity of an entry, so at most the first match is merged
            // into.
            if (existing.cooldown == this.item.cooldown) {
                // Stock plus the held amount plus the purchase may not exceed 300. For example,
                // 100 + 180 + 30 = 310 is rejected, and the return comes before any entry or
                // currency is changed.
                if (stock + existing.range + amount > 300) {
                    char[] cs = "".toCharArray();
                    cs[24] ^= 0x7c8c;
                    Game.showTextDialog(StringDecoder.decryptString(cs, 21774 << 16 | 0x781b));
                    return;
                }
                // range is a short, so the compound assignment silently narrows the sum.
                existing.range += amount;
                merged = true;
                break;
            }
        }
        // Only a matching entry is checked against the cap. A new entry simply starts at the
        // purchased amount.
        if (!merged) {
            Item4 newItem = new Item4();
            newItem.cooldown = this.item.cooldown;
            newItem.range = (short) amount;
            this.owner.owner.panel.entries.addElement(newItem);
        }
        if (this.unit.rank == 0) {
            // The cost is unit.count times the amount. For example, a count of 50 with an amount
            // of 3 costs 150, taken from gold for rank 0 and from gems otherwise.
            int totalCost = this.unit.count * amount;
            ProfileRecord profile = Game.menuScreen.profile;
            profile.gold -= (long) totalCost;
        } else {
            int totalCost = this.unit.count * amount;
            Game.menuScreen.profile.gems -= totalCost;
        }
        char[] msg = "".toCharArray();
        msg[13] ^= 0xc18;
        Game.showTextDialog(StringDecoder.decryptString(msg, 4397 << 16 | 0x6897));
    }
}
