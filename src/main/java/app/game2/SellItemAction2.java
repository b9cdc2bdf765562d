/*
 * Deducts a record's price from the profile's gold and adds the matching item to the owning
 * screen's owned items, then shows an info dialog.
 */
package app.game2;

public final class SellItemAction2 implements Action {
    private UseItemAction4 owner;
    private final ItemRecord unit;
    private final Item3 item;

    SellItemAction2(UseItemAction4 owner, ItemRecord unit, Item3 item) {
        this.owner = owner;
        this.unit = unit;
        this.item = item;
    }

    public final void run() {
        ProfileRecord profile = Game.menuScreen.profile;
        // The price is widened to long before subtracting, so it uses the same 64-bit arithmetic
        // as gold.
        profile.gold -= (long) unit.price;
        owner.owner.ownedItems.addElement(item);
        char[] msg = "".toCharArray();
        msg[16] ^= 0x2e0e;
        Game.showInfoDialog(StringDecoder.decryptString(msg, 5081 << 16 | 0x3c66), false);
    }
}
