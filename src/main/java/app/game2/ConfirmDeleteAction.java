/*
 * Asks the player to confirm a deletion, attaching a DeleteSlotAction built from the stored slot,
 * index and kind to the dialog.
 */
package app.game2;

public final class ConfirmDeleteAction implements Action {
    private final ItemSlot target;
    private final int slot;
    private final byte kind;

    ConfirmDeleteAction(final BattleState battleState, final ItemSlot target, final int slot, final byte kind) {
        this.target = target;
        this.slot = slot;
        this.kind = kind;
    }

    public final void run() {
        final char[] promptChars = "".toCharArray();
        promptChars[16] ^= 0x5a09;
        // Nothing is deleted here. The deletion lives only in the action that is passed to the
        // dialog.
        MainCanvas.showLinkDialog(AesTableWorker.decode(promptChars, 0x554B26A0), new DeleteSlotAction(this, this.target, this.slot, this.kind));
    }
}
