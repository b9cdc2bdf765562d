/*
 * Handles the item panel grid; its mode and index choose one of three paths. In mode 4 it either
 * selects an owned item (index below the owned count) or moves one unit from a slot stack into the
 * shared MovingUnit.pool. In other modes, index 1 clears the current selection and any other index
 * returns a pool entry to the slot stacks. Every path ends by recomputing the row length, cursor
 * and scroll limits, since the owned and slot counts may have changed.
 */
package app.game2;

public final class SlotActionCommand implements Action {
    private Panel panel;
    /**
     * Outside mode 4, mode and index together give the pool position used further down.
     */
    private final int mode;
    private final int index;

    SlotActionCommand(Panel panel, int mode, int index) {
        this.panel = panel;
        this.mode = mode;
        this.index = index;
    }

    public final void execute() {
        if (mode == 4) {
            if (index < panel.ownedItems.size()) {
                Item3 owned = (Item3)panel.ownedItems.elementAt(index);
                // An item that is still cooling down is refused before anything changes.
                if (owned.cooldown > 0) {
                    char[] cs = "".toCharArray();
                    cs[16] ^= 0x4434;
                    MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 20524 << 16 | 0x1d44));
                    return;
                }

                // The item becomes active only when no item is active and it is not locked. The
                // selection and toggle report below still run either way.
                if (MainCanvas.menuScreen.player.activeItem == null && !owned.locked) {
                    MainCanvas.menuScreen.player.activeItem = owned;
                    Item item;
                    // Items with cellWidth 3 to 7 are reported and a notice is shown; other widths
                    // load their resource through DataStore instead.
                    if ((item = Assets.getItem((int)owned.typeId)).cellWidth >= 3 && item.cellWidth <= 7) {
                        if (item.cellWidth >= 3 && item.cellWidth < 8) {
                            Analytics.getInstance().sendSelect(2, item.cellWidth, item.variant, (byte)0);
                            MainCanvas.showNotice();
                        }
                    } else {
                        DataStore.load(item.resourceId);
                    }
                }

                Panel.setSelected(panel, index);
                Analytics.getInstance().sendToggle(owned.id);
            } else {
                // The pool holds at most 8 units; a ninth is refused.
                if (MovingUnit.pool.size() >= 8) {
                    char[] cs = "".toCharArray();
                    cs[12] ^= 0x2f26;
                    MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 28548 << 16 | 0x6409));
                    return;
                }

                int slotIndex;
                // Indices past the owned items address slots: with 2 owned items, index 5 is slot
                // 3. An index beyond both lists does nothing.
                if ((slotIndex = index - panel.ownedItems.size()) < panel.slots.size()) {
                    ItemSlot slot = (ItemSlot)panel.slots.elementAt(slotIndex);
                    Item2 item;
                    (item = new Item2(slot.key)).type = slot.type;
                    // On stage type 21 with an empty pool, the first unit may not be of type 7 or
                    // below, 155 or 156.
                    boolean restricted = BattleState.stageTypes[Panel.modeIndex] == 21 && MovingUnit.pool.size() == 0
                            && (item.type <= 7 || item.type == 155 || item.type == 156);

                    if (!restricted) {
                        // A second unit is refused if one is already counted for slot types below
                        // 5, or for types 8 and above other than 155 and 156.
                        if (Actor3.countBasicItems() >= 1 && slot.type < 5) {
                            char[] cs = "".toCharArray();
                            cs[9] ^= 0x5668;
                            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 26780 << 16 | 0x54ba));
                            return;
                        }

                        if (Actor3.countAdvancedItems() >= 1 && slot.type >= 8 && slot.type != 155 && slot.type != 156) {
                            char[] cs = "".toCharArray();
                            cs[38] ^= 0x50e3;
                            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 4108 << 16 | 0xccf));
                            return;
                        }

                        MovingUnit.pool.addElement(item);
                        // A stack whose count reaches 0 leaves the slot list, which shrinks the
                        // row length computed below.
                        --slot.count;
                        if (slot.count == 0) {
                            panel.slots.removeElement(slot);
                        }

                        Analytics.getInstance().sendSlotChange(item.key, (byte)0);
                    } else {
                        char[] cs = "".toCharArray();
                        cs[12] ^= 0x56f5;
                        MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 5830 << 16 | 0xc58));
                    }
                }
            }
        } else if (index == 1) {
            // -1 stands for no selection, matching what setSelected stores below.
            if (Panel.getSelected(panel) != -1) {
                Item3 selected = (Item3)panel.ownedItems.elementAt(Panel.getSelected(panel));
                Analytics.getInstance().sendToggle(selected.id);
                Panel.setSelected(panel, -1);
                MainCanvas.menuScreen.player.activeItem = null;
            }
        } else {
            int poolIndex;
            // Pool position is mode*2 + index/2: mode 1 with index 3 gives 2 + 1 = 3. Positions
            // past the pool end do nothing.
            if ((poolIndex = (mode << 1) + index / 2) < MovingUnit.pool.size()) {
                Item2 removed = (Item2)MovingUnit.pool.elementAt(poolIndex);
                MovingUnit.pool.removeElement(removed);
                boolean merged = false;
                int size = panel.slots.size();

                // The returned unit goes back onto the first stack of the same type. If no stack
                // matches, it goes into a new stack carrying its key.
                for (int i = 0; i < size; ++i) {
                    ItemSlot slot;
                    if ((slot = (ItemSlot)panel.slots.elementAt(i)).type == removed.type) {
                        ++slot.count;
                        merged = true;
                        break;
                    }
                }

                if (!merged) {
                    ItemSlot slot;
                    (slot = new ItemSlot(removed.type)).key = removed.key;
                    panel.slots.addElement(slot);
                }

                Analytics.getInstance().sendSlotChange(removed.key, (byte)1);
            }
        }

        // keep the cursor's column and row while the row length changes
        int column = panel.cursor % panel.rowLength;
        int row = panel.cursor / panel.rowLength;
        // Row length is the owned count plus the slot count, never below 6.
        if ((panel.rowLength = panel.ownedItems.size() + panel.slots.size()) < 6) {
            panel.rowLength = 6;
        }

        // A column past the new row end is clamped to the last cell. For example, cursor 7 with an
        // old length of 8 is row 0, column 7; with a new length of 6 the column clamps to 5, so
        // the cursor becomes 5.
        if (column >= panel.rowLength) {
            column = panel.rowLength - 1;
        }

        panel.cursor = row * panel.rowLength + column;
        // The scroll limit is rowLength*rowHeight - viewHeight + 6, floored at 0. A current scroll
        // beyond it snaps, along with targetScroll, to the limit.
        if ((Panel.maxScroll = panel.rowLength * panel.rowHeight - panel.viewHeight + 6) < 0) {
            Panel.maxScroll = 0;
        }

        if (Panel.scroll > Panel.maxScroll) {
            Panel.targetScroll = Panel.maxScroll;
            Panel.scroll = Panel.maxScroll;
        }

    }
}
