package app.game2;

public final class SellOtherItemAction implements Action {
    private BagPanel owner;
    private final ItemRecord unit;
    private final Item3 item;

    SellOtherItemAction(BagPanel owner, ItemRecord unit, Item3 item) {
        this.owner = owner;
        this.unit = unit;
        this.item = item;
    }

    public final void run() {
        ProfileRecord profile = Game.menuScreen.profile;
        profile.gold -= (long) unit.price;
        owner.screen.ownedItems.addElement(item);
        char[] msg = "".toCharArray();
        msg[27] ^= 0x8e7;
        Game.showInfoDialog(StringDecoder.decryptString(msg, 27027 << 16 | 0x4960), false);
    }
}
