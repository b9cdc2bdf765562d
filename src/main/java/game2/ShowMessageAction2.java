/*
 * Opens the shared overlay with a decoded prompt, arguments 3, 10 and true, and a
 * PromptResultAction carrying the stored index, then makes that overlay the active dialog.
 */
package game2;

public final class ShowMessageAction2 implements Action {
    private final int index;

    ShowMessageAction2(InventoryPanel panel, int index) {
        super();
        this.index = index;
    }

    public final void run() {
        char[] prompt = "".toCharArray();
        prompt[2] ^= 0x132a;
        GameCanvas.overlay.open(CipherTableWorker.decrypt(prompt, 28530 << 16 | 0x3e49), new PromptResultAction(this, this.index), 3, 10, true);
        GameCanvas.activeDialog = GameCanvas.overlay;
    }
}
