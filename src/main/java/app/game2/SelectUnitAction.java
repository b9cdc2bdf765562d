/*
 * Uses one unit of an item from the battle menu. Ids 14..18 count as boost items.
 */
package app.game2;

public final class SelectUnitAction implements Action {
    private BattleScreen owner;
    private final int unitId;

    SelectUnitAction(BattleScreen owner, int unitId) {
        this.owner = owner;
        this.unitId = unitId;
    }

    public final void run() {
        if (Game.menuScreen.profile.boostActive) {
            // While a boost is active, another boost id is refused before anything is consumed or
            // removed.
            if ((unitId >= 14) && (unitId <= 18)) {
                char[] msg = "".toCharArray();
                msg[27] ^= 0x21a5;
                Game.showTextDialog(StringDecoder.decryptString(msg, 4656 << 16 | 0x187f));
                return;
            }
        }
        Game.menuScreen.consumeItem(unitId);
        // The count is read after consuming, so the menu entry at the selected index is removed
        // the moment the last unit is used.
        if (Game.menuScreen.profile.itemCounts[unitId] == 0) {
            owner.menuItems.removeElementAt(owner.selectedIndex);
        }
        if ((unitId >= 14) && (unitId <= 18)) {
            // Recording the start time and item after consuming begins the boost that the check
            // above blocks from stacking.
            Game.menuScreen.profile.boostStartTime = System.currentTimeMillis();
            Game.menuScreen.profile.boostItem = (byte) unitId;
        }
    }
}
