/*
 * Tells the server the player is quitting and clears the player's selection to -1. It then shows
 * the menu screen, dismisses the given canvas and shows a message dialog.
 */
package app.game2;

public final class QuitToMenuAction implements Action {
    private Canvas2 canvas;

    QuitToMenuAction(final Canvas2 canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        ServerLink.instance().sendQuit();
        MainCanvas.menuScreen.player.selection = -1;
        MainCanvas.menuScreen.show();
        this.canvas.dismiss();
        final char[] messageChars = "".toCharArray();
        messageChars[5] ^= 0x4519;
        MainCanvas.showTextDialog(AesTableWorker.decode(messageChars, 0x450C0D03));
    }
}
