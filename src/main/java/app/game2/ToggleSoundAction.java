/*
 * Returns to the menu, notifies the server and shows one of two decoded messages. It then inverts
 * Actor3.soundEnabled and dismisses the canvas.
 */
package app.game2;

public final class ToggleSoundAction implements Action {
    private Canvas2 canvas;

    ToggleSoundAction(final Canvas2 canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        MainCanvas.menuScreen.show();
        ServerLink.instance().sendToggle();
        String s;
        // The check runs before the flip at the end, so the message is chosen from the state being
        // left, not the state being entered.
        if (Actor3.soundEnabled) {
            final char[] offChars = "".toCharArray();
            offChars[15] ^= 0x1bc4;
            s = AesWorker.decryptString(offChars, 0x464E0F8D);
        }
        else {
            final char[] onChars = "".toCharArray();
            onChars[8] ^= 0x5b78;
            s = AesWorker.decryptString(onChars, 0x2F675DE3);
        }
        MainCanvas.showTextDialog(s);
        Actor3.soundEnabled = !Actor3.soundEnabled;
        this.canvas.dismiss();
    }
}
