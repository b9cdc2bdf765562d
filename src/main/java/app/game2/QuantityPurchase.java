/*
 * Completes a shop purchase once the player has typed a quantity. The typed text is parsed and
 * checked against three limits: it must not be negative, must not exceed 120, and its total cost
 * must not exceed the player's gold. Each failed check shows a dialog and stops. If all pass, the
 * quantity is added to the inventory item at the stored index and the gold is deducted. Any
 * exception ends in a dialog instead.
 */
package app.game2;

public final class QuantityPurchase implements Action {

    private SlotClickHandler slotHandler;
    private final int itemIndex;
    private final int cost;

    QuantityPurchase(SlotClickHandler slotHandler, int itemIndex, int cost) {
        this.slotHandler = slotHandler;
        this.itemIndex = itemIndex;
        this.cost = cost;
    }

    public final void perform() {
        try {
            int parseInt;
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
            // the catch block below turns into a dialog.
            if ((parseInt = Integer.parseInt(MainCanvas.gameWorld.input.getText())) < 0) {
                char[] cs = "".toCharArray();
                cs[4] ^= 0x4bc1;
                MainCanvas.showTextDialog(KeyThread.decryptChars(cs, 26768 << 16 | 0x5319));
                return;
            }

            if (parseInt > 120) {
                char[] cs = "".toCharArray();
                cs[37] ^= 0x4600;
                MainCanvas.showTextDialog(KeyThread.decryptChars(cs, 699 << 16 | 0x6902));
                return;
            }

            // The whole order is checked at once, for example cost 15 times quantity 10 needs at
            // least 150 gold.
            if (cost * parseInt > MainCanvas.menuScreen.player.gold) {
                MainCanvas.showTextDialog("");
                return;
            }

            Item3 item;
            Item3 slotItem = item = (Item3) slotHandler.inventory.items.elementAt(itemIndex);
            item.quantity += parseInt;
            MainCanvas.menuScreen.player.gold -= cost * parseInt;
            MainCanvas.clearOverlay();
            slotHandler.inventory.pendingQuantity = 0;
            slotHandler.inventory.refreshSlots();

            // The icon is placed at the selected cell, using column index % columns and row index
            // / columns with 18 pixels per cell, so index 7 with 5 columns lands at (36, 18).
            BattleState.showSlotIcon(slotHandler.inventory, slotItem.getIcon(),
                    slotHandler.inventory.selectedIndex % slotHandler.inventory.columns * 18,
                    slotHandler.inventory.selectedIndex / slotHandler.inventory.columns * 18);
        } catch (Exception e) {
            char[] cs = "".toCharArray();
            cs[14] ^= 0x615f;
            MainCanvas.showTextDialog(KeyThread.decryptChars(cs, 17849 << 16 | 0x3bab));
        }
    }
}
