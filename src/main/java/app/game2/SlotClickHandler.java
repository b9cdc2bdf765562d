/*
 * Handles a click on a shop slot. It looks for the inventory entry with the same typeId as the
 * shop item at selectedIndex, and appends the shop item when no entry matches. The purchase is
 * then refused with a slot message if the owned total plus the player's ownedCounts reaches 999,
 * or if one unit costs more than the player's gold. Otherwise it opens a quantity prompt whose
 * QuantityPurchase adds the chosen amount to that inventory entry.
 */
package app.game2;

public final class SlotClickHandler implements Action {

    final BattleState inventory;

    SlotClickHandler(BattleState inventory) {
        this.inventory = inventory;
    }

    public final void perform() {
        inventory.busy = false;
        if (BattleState.checkBusy(inventory)) return;

        Item3 shopItem = (Item3) MainCanvas.menuScreen.shopItems.elementAt(inventory.selectedIndex);
        short ownedTotal = 0;
        int index = -1;

        // The search is linear and stops at the first entry with a matching typeId; without a
        // match, ownedTotal stays 0 and index stays -1.
        if (inventory.items.size() > 0) {
            int size = inventory.items.size();
            for (int j = 0; j < size; j++) {
                Item3 sameItem;
                if ((sameItem = (Item3) inventory.items.elementAt(j)).typeId == shopItem.typeId) {
                    ownedTotal = sameItem.quantity;
                    index = j;
                    break;
                }
            }
        }

        // Appending puts the new element at the old size, so index always names a real element
        // when QuantityPurchase later reads it with elementAt.
        if (index == -1) {
            index = inventory.items.size();
            inventory.items.addElement(shopItem);
        }

        // The cap counts both the inventory quantity and the player's ownedCounts, for example 950
        // plus 49 gives 999, which is refused.
        if (ownedTotal + MainCanvas.menuScreen.player.ownedCounts[shopItem.typeId] >= 999) {
            BattleState inv = inventory;
            char[] cs = "".toCharArray();
            cs[1] ^= 0x7e7;
            BattleState.showSlotMessage(inv, AesWorker.decryptString(cs, 20423 << 16 | 0x434c),
                    inventory.selectedIndex % inventory.columns * 18,
                    inventory.selectedIndex / inventory.columns * 18);
            return;
        }

        short price;
        // Only a single unit's price is checked here; QuantityPurchase checks price times the
        // entered quantity, and price is passed to it as the cost.
        if ((price = Assets.itemDefs[shopItem.typeId].price) > MainCanvas.menuScreen.player.gold) {
            BattleState inv = inventory;
            char[] cs = "".toCharArray();
            cs[3] ^= 0x1150;
            BattleState.showSlotMessage(inv, AesWorker.decryptString(cs, 18536 << 16 | 0x4cac),
                    inventory.selectedIndex % inventory.columns * 18,
                    inventory.selectedIndex / inventory.columns * 18);
            return;
        }

        int slot = index;
        char[] cs = "".toCharArray();
        cs[2] ^= 0x7383;
        MainCanvas.gameWorld.showQuantityPrompt(
                AesWorker.decryptString(cs, 16778 << 16 | 0x6c6),
                new QuantityPurchase(this, slot, price),
                1, 10, true);
        MainCanvas.overlay = MainCanvas.gameWorld;
    }
}
