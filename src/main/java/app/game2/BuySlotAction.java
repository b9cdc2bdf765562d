/*
 * Requests a shop item for the player unless the inventory is full or the item is locked.
 */
package app.game2;

public final class BuySlotAction implements Action {
    private final Item3 item;

    BuySlotAction(final Panel panel, final Item3 item) {
        this.item = item;
    }

    public final void run() {
        // Twelve entries is the limit: at a size of 12 or more, a dialog is shown and no request
        // is sent.
        if (MainCanvas.menuScreen.player.inventory.size() >= 12) {
            final char[] fullChars = "".toCharArray();
            fullChars[3] ^= 0x561f;
            MainCanvas.showTextDialog(KeyThread.decryptChars(fullChars, 0x26E070B5));
            return;
        }
        if (this.item.locked) {
            return;
        }
        MainCanvas.menuScreen.session.requestItem(this.item.id, 0, 0);
    }
}
