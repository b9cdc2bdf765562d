/*
 * Holds one purchase choice: the cost table, an index into its prices and a level. A price above
 * the hero's money shows a message, while an equal or lower price calls the screen's purchase.
 */
package game2;

public final class PurchaseAction implements Action {
    private ShopPanel owner;
    private final CostTable costs;
    private final int index;
    private final int level;

    PurchaseAction(ShopPanel shop, CostTable costs, int index, int level) {
        super();
        this.owner = shop;
        this.costs = costs;
        this.index = index;
        this.level = level;
    }

    public final void run() {
        if(this.costs.prices[this.index] > this.owner.screen.hero.money) {
            char[] message = "".toCharArray();
            message[6] ^= 0x5d57;
            GameCanvas.showMessage(CipherWorker.decryptString(message, 32740 << 16 | 0x2f6));
            return;
        }

        // purchase takes the level first and the index second, the reverse of the constructor's
        // order.
        this.owner.screen.purchase(this.level, this.index);
    }
}
