/*
 * Acts on the panel cell under the cursor according to the current panel mode. Cells in the first
 * three columns map to the hero's items and then to LevelScreen.queueB. Cells further right map to
 * the equipment list in mode 22 or to the panel's entries in mode 23. Mode 22 uses or equips the
 * item, and mode 23 places it through the panel.
 */
package game2;

public final class InventoryNavigateAction implements Action {
    private InventoryPanel owner;

    InventoryNavigateAction(InventoryPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Left three columns show the inventory, the rest the right-hand list
        int idx = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        Item3 item = null;
        if (this.owner.cursor % this.owner.columns < 3) {
            if (idx < ActorState.items.size()) {
                item = (Item3) ActorState.items.elementAt(idx);
                if (InventoryPanel.modes[InventoryPanel.modeIndex] == 22) {
                    GameCanvas.gameScreen.panel.useItem(item.itemId);
                    return;
                }
                if (InventoryPanel.modes[InventoryPanel.modeIndex] == 23) {
                    if (item.locked) {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x3e3d;
                        GameCanvas.showMessage(TextDecoder.decode(cs, 16330 << 16 | 0x368d));
                    } else {
                        this.owner.placeItem(item, (short) -1);
                    }
                    return;
                }
            } else if (idx < ActorState.items.size() + LevelScreen.queueB.size() && InventoryPanel.modes[InventoryPanel.modeIndex] == 23) {
                ItemEffect eff = (ItemEffect) LevelScreen.queueB.elementAt(idx - ActorState.items.size());
                this.owner.placeItem((Item3) null, eff.itemId);
                return;
            }
        } else {
            // refreshLists runs before the equipment and entries sizes below are read.
            this.owner.refreshLists();
            if (InventoryPanel.modes[InventoryPanel.modeIndex] == 22 && idx - 3 < ActorState.equipment.size()) {
                item = (Item3) ActorState.equipment.elementAt(idx - 3);
                GameCanvas.gameScreen.panel.equipItem(item.itemId);
                return;
            }
            if (InventoryPanel.modes[InventoryPanel.modeIndex] == 23 && idx - 3 < this.owner.entries.size()) {
                InventoryEntry entry = null;
                // Entries may be Item3 objects or InventoryEntry records, and only one of item and
                // entry ends up set. An id of -1 means no entry.
                if (this.owner.entries.elementAt(idx - 3) instanceof Item3) {
                    item = (Item3) this.owner.entries.elementAt(idx - 3);
                } else {
                    entry = (InventoryEntry) this.owner.entries.elementAt(idx - 3);
                }
                this.owner.placeItemAt(item, entry != null ? entry.id : (short) -1, 0, false);
            }
        }
    }
}
