/*
 * Asks the client to drop the item, passing two zero arguments. A bag already holding 12 or more
 * entries shows a message instead, and a bound item does nothing at all.
 */
package game2;

public final class DropItemAction implements Action {
    private final Item3 item;

    DropItemAction(InventoryPanel panel, Item3 item) {
        super();
        this.item = item;
    }

    public final void run() {
        if(GameCanvas.gameScreen.hero.bag.size() >= 12) {
            char[] message = "".toCharArray();
            message[9] ^= 0x5439;
            GameCanvas.showMessage(CipherWorker.decryptString(message, 31473 << 16 | 0x5acf));
            return;
        }

        if(this.item.bound) {
            return;
        }

        GameCanvas.gameScreen.client.sendItem(this.item.id, 0, 0);
    }
}
