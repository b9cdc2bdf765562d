/*
 * Shows a confirmation dialog for selling the stored item, with a SellItemAction for that same
 * item attached to it.
 */
package app.game2;

public final class ConfirmSellAction implements Action {
    private final Item3 item;

    ConfirmSellAction(final BattleState battleState, final Item3 item) {
        this.item = item;
    }

    public final void run() {
        final char[] promptChars = "".toCharArray();
        promptChars[8] ^= 0x6d3a;
        MainCanvas.showLinkDialog(AesTableWorker.decode(promptChars, 0x2D961395), new SellItemAction(this, this.item));
    }
}
