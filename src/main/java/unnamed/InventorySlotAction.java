/*
 * Handles a tap on the equip strip, keyed by section and slot. In section 4, a slot picks a hero
 * or equips one unit from a bag cell into the pending list. Outside section 4, slot 1 clears the
 * hero selection, and any other slot returns a pending entry to the bag. Every path then
 * recomputes the strip width, keeps the cursor column inside it and clamps the scroll position.
 */
package unnamed;

final public class InventorySlotAction implements Action
{
    private InventoryScreen2 menu;
    /**
     * Equal to 4 for the hero and bag strip; otherwise it selects a pair of pending entries.
     */
    private final int section;
    private final int slot;

    InventorySlotAction(InventoryScreen2 screen, int slotIndex, int slotPosition) {
        menu = screen;
        section = slotIndex;
        slot = slotPosition;
    }

    public final void execute() {
        // Positions below the active-unit count are heroes; later positions are bag cells.
        if (section == 4) {
            if (slot < Enemy2.activeUnits.size()) {
                Unit hero = (Unit) Enemy2.activeUnits.elementAt(slot);

                // A hero with minutes remaining cannot be picked.
                if (hero.remainingMinutes > 0) {
                    char[] cs = "".toCharArray();
                    cs[12] ^= 0x5503;
                    GameScreen2.showText(LayoutWorker.decodeString(cs, 9207 << 16 | 0x6692));
                    return;
                }

                // Selection happens only when no unit is selected yet and the hero is not showing
                // details.
                if ((GameScreen2.menuScreen.player.selectedUnit == null) &&
                        (!hero.showDetails)) {
                    GameScreen2.menuScreen.player.selectedUnit = hero;

                    UnitStats info = GameAssets.findUnit(hero.templateId);

                    // hp outside 3 to 7 loads a background sprite from range, while hp 3 to 7
                    // sends a place request and shows a notice. For example, hp 2 loads a sprite
                    // and hp 5 sends a request.
                    if ((info.hp < 3) || (info.hp > 7)) {
                    	menu.backgroundImage = GameStore.getSprite(info.range).image;
                    } else if ((info.hp >= 3) && (info.hp < 8)) {
                        Controller.getInstance().sendPlace(2, info.hp, info.attack, (byte) 0);
                        GameScreen2.showNotice();
                    }
                }

                // The slot is marked and the select is sent even when a unit was already selected.
                InventoryScreen2.setSelectedSlot(menu,slot);
                Controller.getInstance().sendSelect(hero.hitPoints);
            } else if (Unit2.pendingEntries.size() >= 8) {
                char[] cs = "".toCharArray();
                cs[12] ^= 0x6209;
                GameScreen2.showText(LayoutWorker.decodeString(cs, 7427 << 16 | 0x1414));
                return;
            } else {
                // Hero positions come first, so with 3 active units, slot 5 reads bag cell 2.
                int bagIndex = slot - Enemy2.activeUnits.size();

                if (bagIndex < menu.cells.size()) {
                    BagEntry slotInfo = (BagEntry) menu.cells.elementAt(bagIndex);
                    InventorySlot equipSlot = new InventorySlot(slotInfo.id);

                    equipSlot.itemId = slotInfo.itemId;

                    boolean blocked = false;

                    // For item type 21 with an empty pending list, the first entry cannot be
                    // itemId 7 or below, 155 or 156.
                    if ((InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 21) && (Unit2.pendingEntries.size() == 0)) {
                        if ((equipSlot.itemId <= 7) || (equipSlot.itemId == 155) ||
                                (equipSlot.itemId == 156)) {
                            blocked = true;
                        }
                    }

                    if (blocked) {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x3b27;
                        GameScreen2.showText(LayoutWorker.decodeString(cs, 1692 << 16 | 0x6a5d));
                    } else {
                        // Once countPrimaryItems is at least 1, ids below 5 are refused.
                        if ((Enemy2.countPrimaryItems() >= 1) && (slotInfo.itemId < 5)) {
                            char[] cs = "".toCharArray();
                            cs[45] ^= 0x73e4;
                            GameScreen2.showText(LayoutWorker.decodeString(cs, 7734 << 16 | 0x5525));
                            return;
                        }

                        // Once countSecondaryItems is at least 1, ids 8 and above are refused
                        // except 155 and 156.
                        if (Enemy2.countSecondaryItems() >= 1) {
                            if ((slotInfo.itemId >= 8) && (slotInfo.itemId != 155) &&
                                    (slotInfo.itemId != 156)) {
                                char[] cs = "".toCharArray();
                                cs[21] ^= 0x14ec;
                                GameScreen2.showText(LayoutWorker.decodeString(cs, 9760 << 16 | 0x1b83));
                                return;
                            }
                        }

                        // The bag count drops only after every check has passed, and the move is
                        // sent with 0.
                        Unit2.pendingEntries.addElement(equipSlot);
                        slotInfo.count--;

                        if (slotInfo.count == 0) {
                            menu.cells.removeElement(slotInfo);
                        }

                        Controller.getInstance().sendMove(equipSlot.key, (byte) 0);
                    }
                }
            }
        } else if (slot == 1) {
            // Does nothing when no slot is selected (-1). Otherwise it re-sends the select for
            // that hero, then clears the selection and the background image.
            if (InventoryScreen2.getSelectedSlot(menu) != -1) {
                Unit hero = (Unit) Enemy2.activeUnits.elementAt(InventoryScreen2.getSelectedSlot(menu));
                Controller.getInstance().sendSelect(hero.hitPoints);
                InventoryScreen2.setSelectedSlot(menu,-1);
                GameScreen2.menuScreen.player.selectedUnit = null;
                menu.backgroundImage = null;
            }
        } else {
            boolean found = false;
            InventorySlot equipped;
            // Pending entries are read two per section, so section 1 with slot 3 gives index 2 + 1
            // = 3.
            int slotIndex = (section << 1) + (slot / 2);

            if (slotIndex < Unit2.pendingEntries.size()) {
                equipped = (InventorySlot)Unit2.pendingEntries.elementAt(slotIndex);
                Unit2.pendingEntries.removeElement(equipped);

                int size = menu.cells.size();

                // The returned item stacks onto a bag cell with the same itemId. If none exists, a
                // new cell with count 1 is added, keyed by the pending entry's key.
                for (int n = 0; n < size; n++) {
                    BagEntry item = (BagEntry) menu.cells.elementAt(n);

                    if (item.itemId == equipped.itemId) {
                        item.count++;
                        found = true;
                        break;
                    }
                }

                if (found == false) {
                    BagEntry entry = new BagEntry(equipped.itemId);
                    entry.id = equipped.key;
                    entry.count = 1;
                    menu.cells.addElement(entry);
                }

                // Sent with 1 here, where equipping sends 0.
                Controller.getInstance().sendMove(equipped.key, (byte) 1);
            }
        }

        // Row and column are read before columns changes, so the cursor keeps its place when the
        // strip grows or shrinks.
        int column = menu.selectedIndex % menu.columns;
        int row = menu.selectedIndex / menu.columns;

        // The strip is one column per hero plus one per bag cell, and never narrower than 6.
        menu.columns = Enemy2.activeUnits.size() + menu.cells.size();

        if (menu.columns < 6) {
            menu.columns = 6;
        }

        // The column is pulled back to the last one; for example, column 7 with 6 columns becomes
        // 5.
        if (column >= menu.columns) {
            column = menu.columns - 1;
        }

        menu.selectedIndex = (row * menu.columns) + column;
        // For example, 8 columns 20 wide with cursorX 100 gives 160 - 100 + 6 = 66. A negative
        // result is raised to 0.
        InventoryScreen2.maxScrollX = ((menu.columns * menu.cellWidth) - menu.cursorX) + 6;

        if (InventoryScreen2.maxScrollX < 0) {
            InventoryScreen2.maxScrollX = 0;
        }

        // Both the current and the target scroll are pulled back, so the view does not scroll past
        // the new end.
        if (InventoryScreen2.scrollX > InventoryScreen2.maxScrollX) {
            InventoryScreen2.scrollX = InventoryScreen2.maxScrollX;
            InventoryScreen2.targetScrollX = InventoryScreen2.maxScrollX;
        }
    }
}
