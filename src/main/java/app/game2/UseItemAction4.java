package app.game2;

public final class UseItemAction4 implements Action {
    final BattleScreen owner;
    private final int category;

    UseItemAction4(BattleScreen owner, int category) {
        this.owner = owner;
        this.category = category;
    }

    public final void run() {
        owner.hideMenu();
        if (BattleScreen.isBusy(owner)) {
            return;
        }
        Item3 item = null;
        if (category == -1) {
            item = (Item3) Game.menuScreen.inventory.elementAt(owner.selectedIndex);
        } else {
            // find the selected entry among the items of this category
            int count = 0;
            int size = Game.menuScreen.inventory.size();
            for (int i = 0; i < size; i++) {
                Item3 candidate = (Item3) Game.menuScreen.inventory.elementAt(i);
                ItemRecord record = Assets.getRecord((int) candidate.recordId);
                if (record.cellWidth == category) {
                    if (count == owner.selectedIndex) {
                        item = candidate;
                        break;
                    }
                    count++;
                }
            }
        }
        ItemRecord unit = Assets.getRecord((int) item.recordId);
        char[] msg = "".toCharArray();
        msg[31] ^= 0x4361;
        Game.showLinkDialog(CharDecoder.decryptChars(msg, 17642 << 16 | 0x24c0), new SellItemAction2(this, unit, item));
    }
}
