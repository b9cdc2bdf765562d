/*
 * Shows Panel.info's name, formatted by TextUtil.format with a string from AesWorker, as a panel
 * message with arguments 80 and 120, then clears the canvas overlay.
 */
package app.game2;

public final class ShowInfoAction implements Action {
    private Panel panel;

    ShowInfoAction(Panel panel) {
        this.panel = panel;

    }

    public final void run() {
        Panel target = this.panel;
        String name = Panel.info.name;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x16fe;
        Panel.showMessage(target, TextUtil.format(name, AesWorker.decryptString(cs, 16302 << 16 | 0x566e)), 80, 120);
        MainCanvas.clearOverlay();
    }
}
