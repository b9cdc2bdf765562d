/*
 * Shows a confirmation dialog for using the stored item, with a UseItemAction for it attached. No
 * item is used here directly.
 */
package app.game2;

public final class ConfirmUseAction implements Action {
    private final Item3 item;

    ConfirmUseAction(final BattleState battleState, final Item3 item) {
        this.item = item;
    }

    public final void run() {
        final char[] promptChars = "".toCharArray();
        promptChars[12] ^= 0x6cb9;
        MainCanvas.showLinkDialog(AesTableWorker.decode(promptChars, 0x2DFC77B5), new UseItemAction(this, this.item));
    }
}
