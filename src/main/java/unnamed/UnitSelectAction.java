/*
 * Action that picks a unit from the menu screen's pending list by the screen's selected index,
 * then asks the player to confirm buying it. With category -1 the index counts through the whole
 * list. Any other category counts only the units whose stats record has hp equal to that category.
 * The action does nothing further if the screen reports its list as full or if no unit matches.
 */
package unnamed;

public final class UnitSelectAction implements Action {
    final InventoryScreen2 screen;
    private final int category;

    UnitSelectAction(InventoryScreen2 screen, int category) {
        this.screen = screen;
        this.category = category;
    }

    public final void execute() {
        screen.clearPopup();
        // The popup is already closed at this point, even when the action stops here.
        if (InventoryScreen2.checkListFull(screen)) {
            return;
        }
        Unit item = null;
        if (category == -1) {
            // This bounds check keeps an out-of-range selection away from elementAt.
            if (screen.selectedIndex < GameScreen2.menuScreen.pendingEvents.size()) {
                item = (Unit) GameScreen2.menuScreen.pendingEvents.elementAt(screen.selectedIndex);
            }
        } else {
            int count = 0;
            int size = GameScreen2.menuScreen.pendingEvents.size();
            for (int i = 0; i < size; i++) {
                Unit candidate = (Unit) GameScreen2.menuScreen.pendingEvents.elementAt(i);
                UnitStats record = GameAssets.findUnit((int) candidate.templateId);
                // For example, category 2 with selected index 1 picks the second unit whose record
                // has hp 2.
                if (record.hp == category) {
                    if (count == screen.selectedIndex) {
                        item = candidate;
                        break;
                    }
                    count++;
                }
            }
        }
        if (item == null) {
            return;
        }
        // The chosen unit's stats record is looked up again and passed, together with the unit, to
        // the purchase action.
        UnitStats unit = GameAssets.findUnit((int) item.templateId);
        char[] msg = "".toCharArray();
        msg[31] ^= 0x4361;
        GameScreen2.showAction(CipherWorker.decodeString(msg, 17642 << 16 | 0x24c0), new BuyPendingUnitAction(this, unit, item));
    }
}
