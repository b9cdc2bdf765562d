/*
 * Handles the select item that MenuBuilder3 adds. It reaches the owning InventoryScreen through
 * owner.owner and stores the highlighted entry in one of InventoryScreen's static selection
 * fields. The tab and mode decide the field: tab 1 picks a unit, and tab 0 puts a bag entry in the
 * primary, secondary or tertiary slot. A pick the current mode refuses shows a confirm message
 * closed by CloseDialogAction.
 */
package unnamed;

final public class  SelectAction implements Action {

    SelectAction(MenuBuilder3 menu) {
        this.owner = menu;
    }

    public void execute() {
        // With pointer input, the owner's cooldown is set to 5 first, even when nothing ends up
        // selected.
        if (GameScreen2.hasPointer) {
            owner.owner.cooldown = 5;
        }
        // Each index is checked against -1 and the list's last position, so an empty list or a
        // stale index selects nothing.
        if (owner.owner.tab == 1 && owner.owner.selectedIndex != -1 && owner.owner.selectedIndex <= InventoryScreen.items.size() - 1) {
            // Mode 1 refuses a unit pick unless itemsFlag is set.
            if (owner.owner.mode == 1 && !InventoryScreen.itemsFlag) {
                char[] cs = ""
                        .toCharArray();
                cs[25] ^= 0x48a6;
                GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 5878 << 16 | 0x4334), new CloseDialogAction());
                return;
            }
            InventoryScreen.selectedItem = (Unit) InventoryScreen.items.elementAt(owner.owner.selectedIndex);


        } else if (owner.owner.tab == 0 && owner.owner.selectedBagIndex != -1 && owner.owner.selectedBagIndex <= InventoryScreen.bagItems.size() - 1) {

            // Modes 0, 2 and 3 always fill primarySlot. Mode 4 sorts by the item definition's
            // rank, and other modes with itemsFlag sort by item id.
            if (owner.owner.mode == 0 || owner.owner.mode == 2 || owner.owner.mode == 3) {
                InventoryScreen.primarySlot = (BagEntry) InventoryScreen.bagItems.elementAt(owner.owner.selectedBagIndex);
            } else if (owner.owner.mode == 4) {
                BagEntry bag = (BagEntry) InventoryScreen.bagItems.elementAt(owner.owner.selectedBagIndex);
                ItemDefinition def = GameAssets.findEntry(bag.itemId);
                // A rank that is neither primary nor secondary leaves both slots unchanged.
                if (InventoryScreen.isPrimaryEquip(def.rank)) {
                    InventoryScreen.primarySlot = bag;
                } else if (InventoryScreen.isSecondaryEquip(def.rank)) {
                    InventoryScreen.secondarySlot = bag;
                }
            } else if (InventoryScreen.itemsFlag) {
                BagEntry bag2 = (BagEntry) InventoryScreen.bagItems.elementAt(owner.owner.selectedBagIndex);
                // Tested in the order armor, consumable, accessory, so an id matching several goes
                // to the first; an id matching none changes nothing.
                if (InventoryScreen.isArmor(bag2.itemId)) {
                    InventoryScreen.tertiarySlot = bag2;
                } else if (InventoryScreen.isConsumable(bag2.itemId)) {
                    InventoryScreen.secondarySlot = bag2;
                } else if (InventoryScreen.isAccessory(bag2.itemId)) {
                    InventoryScreen.primarySlot = bag2;
                }
            } else {
                char[] cs = ""
                        .toCharArray();
                cs[12] ^= 0xd43;
                GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 21297 << 16 | 0x75fe), new CloseDialogAction());
            }
        }
    }

    final MenuBuilder3 owner;
}
