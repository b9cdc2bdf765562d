/*
 * Moves one unit of an item between the side list and the slot list of a GridMenu, depending on
 * reverse, then refreshes the header options. A forward move is refused with a message when it
 * would break a buff threshold.
 */
package unnamed;

public final class TallyAction
implements Action {
    private GridMenu game;
    private final boolean reverse;
    private final BagEntry entry;

    TallyAction(GridMenu gridMenu, boolean reverse, BagEntry bagEntry) {
        this.game = gridMenu;
        this.reverse = reverse;
        this.entry = bagEntry;
    }

    public final void execute() {
        BagEntry bagEntry2;
        int n;
        if (!this.reverse) {
            for (int i = 0; i < InventoryScreen2.getInstance().buffs.size(); ++i) {
                Threshold threshold = (Threshold)InventoryScreen2.getInstance().buffs.elementAt(i);
                n = 0;
                // A threshold applies when the item id lies in startId..startId+5. Its limit is
                // checked against the summed counts of all slot items in that range. For example,
                // with startId 10 and limit 4, slots holding ids 11 x2 and 13 x2 total 4, so the
                // move is refused and the header is not refreshed.
                if (this.entry.itemId - threshold.startId < 0 || this.entry.itemId - threshold.startId > 5) continue;
                for (int j = 0; j < this.game.slots.size(); ++j) {
                    bagEntry2 = (BagEntry)this.game.slots.elementAt(j);
                    if (bagEntry2.itemId - threshold.startId < 0 || bagEntry2.itemId - threshold.startId > 5) continue;
                    n += bagEntry2.count;
                }
                if (n >= threshold.limit) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x1881;
                    GameScreen2.showText(CipherTableWorker.decryptString(cs, 8737 << 16 | 0x249a));
                    return;
                }
            }
            // Adds the unit to an existing slot with the same id, or else to a new copy with count
            // 1.
            n = 0;
            for (int i = 0; i < this.game.slots.size(); ++i) {
                bagEntry2 = (BagEntry)this.game.slots.elementAt(i);
                if (bagEntry2.itemId != this.entry.itemId) continue;
                ++bagEntry2.count;
                n = 1;
                break;
            }
            if (n == 0) {
                bagEntry2 = new BagEntry(this.entry.itemId);
                BagEntry.copyInto(this.entry, bagEntry2);
                bagEntry2.count = 1;
                this.game.slots.addElement(bagEntry2);
            }
            // Takes the unit from the source entry and removes it from sideItems once its count
            // reaches zero.
            --this.entry.count;
            if (this.entry.count <= 0) {
                this.game.sideItems.removeElement(this.entry);
            }
        } else {
            GridMenu.moveToSide(this.game, this.entry);
        }
        GridMenu.callShowHeaderOptions(this.game);
    }
}
