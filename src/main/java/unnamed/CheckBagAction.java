/*
 * When the InventoryScreen2 selection points at an existing slot, shows an action prompt wired to
 * a SlotChoiceAction that holds this object, so the follow-up can reach the same screen.
 */
package unnamed;

final public class  CheckBagAction implements Action {

    CheckBagAction(InventoryScreen2 menu) {
        screen = menu;
    }

    public void execute() {
        // An index at or past the slot count, which is any index when the list is empty, does
        // nothing.
        if (screen.selectedIndex >= screen.slots.size()) {
            return;
        } else {
            char[] cs = ""
                    .toCharArray();
            cs[7] ^= 0x7047;
            GameScreen2.showAction(LayoutWorker.decodeString(cs, 17457 << 16 | 0x914), new SlotChoiceAction(this));
            return;
        }
    }

    final InventoryScreen2 screen;
}
