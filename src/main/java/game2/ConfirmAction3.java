/*
 * Shows a text built from the player's name on the panel at (80, 120), then closes the current
 * dialog.
 */
package game2;

public final class ConfirmAction3 implements Action {
    private Panel screen;

    ConfirmAction3(Panel panel) {
        this.screen = panel;
    }

    public final void execute() {
        char[] chars = "".toCharArray();
        chars[0] ^= 0x16fe;
        Panel.showText(screen, Item3.format(Panel.player.name, StringCipherWorker.decryptString(chars, 16302 << 16 | 0x566e)), 80, 120);
        GameCanvas.closeDialog();
    }
}
