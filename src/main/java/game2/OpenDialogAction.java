/*
 * Opens the shared overlay with a prompt and a DialogAction carrying the Player, data array and
 * index, then records the overlay as the active dialog.
 */
package game2;

public final class OpenDialogAction implements Action {

    final Player owner;
    private final short[] data;
    private final int index;


    OpenDialogAction(Player owner, short[] data, int index) {
        this.owner = owner;
        this.data = data;
        this.index = index;
    }

    public final void execute() {
        char[] cs = "".toCharArray();
        cs[3] ^= 0x6885;
        GameCanvas.overlay.show(TextDecoder.decode(cs, 21166 << 16 | 0x548f), new DialogAction(this, data, index), 0, 25, true);
        // While activeDialog is set, GameScreen.paint skips drawing the HUD.
        GameCanvas.activeDialog = GameCanvas.overlay;
    }
}
