/*
 * Handles picking an item from the owner panel: refreshes it, rejects an out-of-range selection or
 * a full game panel, then asks a question about the chosen unit through SelectItemReply.
 */
package game2;

public final class SelectItemAction3 implements Action {
    private Panel owner;

    SelectItemAction3(Panel panel) {
        this.owner = panel;
    }

    public final void run() {
        this.owner.refresh();
        if (this.owner.selected >= Assets.items.size()) {
            return;
        }
        if (Game.gameScreen.panel.isFull()) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x6b9a;
            Game.showMessage(TextDecoder.decode(chars, 16849 << 16 | 0x1d91));
            return;
        }
        int i = 0;
        int size = Assets.items.size();
        for (int i2 = 0; i2 < size; i2++) {
            UnitData unitData = (UnitData) Assets.items.elementAt(i2);
            if (unitData.colorIndex == Panel.colorFilter && unitData.unlocked) {
                // selected counts only unlocked items whose colorIndex equals Panel.colorFilter,
                // so with A locked and B and C matching, selected 1 picks C.
                if (i == this.owner.selected) {
                    UnitData chosen = (UnitData) Assets.items.elementAt(i2);
                    char[] chars = "".toCharArray();
                    chars[3] ^= 0x4d75;
                    Game.showQuestion(TextDecoder.decode(chars, 11928 << 16 | 0x1ac9), new SelectItemReply(this, chosen));
                    return;
                }
                i++;
            }
        }
    }
}
