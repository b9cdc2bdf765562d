/*
 * Sends a purchase command for a bag entry at a given index and quality, then shows a notice.
 */
package unnamed;

public final class PurchaseConfirmAction implements Action {
    private final BagEntry item;
    private final int index;
    private final byte quality;

    /**
     * The confirming action passed in is not stored; only the entry, index and quality are kept.
     */
    PurchaseConfirmAction(ConfirmPurchaseAction action, BagEntry item, int index, byte quality) {
        this.item = item;
        this.index = index;
        this.quality = quality;
    }

    public final void execute() {
        Controller.getInstance().sendCommand(this.item.id, this.index, this.quality);
        GameScreen2.showNotice();
    }
}
