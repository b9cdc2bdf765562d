package unnamed;

/**
 * Confirms the shop choice at owner.selected. It shows a prompt and submits the slot id with value
 * 1. It then copies the chosen item's three preset fields onto the player and shows the world map.
 * Finally it releases the shop's items and the shared ShopScreen instance.
 */
public final class ConfirmLevelAction implements Action {
    private ShopScreen owner;

    ConfirmLevelAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        char[] msg = "".toCharArray();
        msg[2] ^= 0x3785;
        GameScreen2.showPrompt(LayoutWorker.decodeString(msg, 32569 << 16 | 0x5556), true);
        Controller.getInstance().submitSelection(this.owner.slots[this.owner.selected].id, 1);
        GameScreen2.menuScreen.player.presetMain = this.owner.items[this.owner.selected].presetMain;
        GameScreen2.menuScreen.player.presetSub = this.owner.items[this.owner.selected].presetSub;
        GameScreen2.menuScreen.player.presetExtra = this.owner.items[this.owner.selected].presetExtra;
        WorldMapScene.getInstance().show();
        // items is nulled only after the preset copies above, because those reads go through
        // owner.items.
        owner.items = null;
        ShopScreen.instance = null;
    }
}
