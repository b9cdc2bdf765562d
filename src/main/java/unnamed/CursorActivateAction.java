/*
 * Maps the cursor position in the inventory grid to a unit, queued entry, reserve unit or slot,
 * then acts on it according to the current item type. Type 22 inspects, and type 23 selects or
 * applies.
 */
package unnamed;

final public class CursorActivateAction implements Action
{
    private InventoryScreen2 menu;

    CursorActivateAction(InventoryScreen2 screen) {
        menu = screen;
    }

    public final void execute() {
        // The index uses a width of 3 rather than columns. For example, with 6 columns,
        // selectedIndex 8 gives row 1 and column 2, so the index is 5.
        int index = ((menu.selectedIndex / menu.columns) * 3) + (menu.selectedIndex % menu.columns);
        Unit entry = null;

        // Columns 0 to 2 list active units first and then queued entries. With 2 active units,
        // index 3 reads queued entry 1.
        if ((menu.selectedIndex % menu.columns) < 3) {
            if (index < Enemy2.activeUnits.size()) {
                entry = (Unit) Enemy2.activeUnits.elementAt(index);

                if (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 22) {
                    GameScreen2.menuScreen.dispatcher.inspectHero(entry.hitPoints);
                    return;
                } else if (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 23) {
                    // A unit with showDetails set only shows a message and is not selected.
                    if (entry.showDetails) {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x3e3d;
                        GameScreen2.showText(LayoutWorker.decodeString(cs, 16330 << 16 | 0x368d));
                        return;
                    } else {
                        menu.selectSlot(entry, (short) -1);
                    }
                }
            } else if ((index < (Enemy2.activeUnits.size() + Unit2.queuedEntries.size())) &&
                    (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 23)) {
                BagEntry queued = (BagEntry) Unit2.queuedEntries.elementAt(index - Enemy2.activeUnits.size());
                // A queued entry is selected by its id, with no unit.
                menu.selectSlot((Unit) null, queued.id);
            }
        } else {
            // The popup is cleared for any right-hand column before the type checks, even when
            // nothing else happens.
            menu.clearPopup();

            if ((InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 22) &&
                    ((index - 3) < Enemy2.reserve.size())) {
                entry = (Unit) Enemy2.reserve.elementAt(index - 3);

                GameScreen2.menuScreen.dispatcher.inspectReserve(entry.hitPoints);

                return;
            }

            if ((InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 23) &&
                    ((index - 3) < menu.slots.size())) {
                InventorySlot slot = null;

                // Slots hold either a Unit or an InventorySlot. A unit is applied with key -1, and
                // a slot is applied with its key and a null unit.
                if (menu.slots.elementAt(index - 3) instanceof Unit) {
                    entry = (Unit) menu.slots.elementAt(index - 3);
                } else {
                    slot = (InventorySlot) menu.slots.elementAt(index - 3);
                }

                menu.applySlot(entry, (slot != null) ? slot.key : -1, 0, false);
            }
        }
    }
}
