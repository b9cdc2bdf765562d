/*
 * Action that hides the menu, drops the game's pending item, resumes a recorded position if either
 * resume field is set, then shows the menu again, shifts the camera and resets and refreshes the
 * game.
 */
package app.game2;

public final class ResetAction2 implements Action {
    private GameScreen game;

    ResetAction2(GameScreen game) {
        this.game = game;
    }

    public final void run() {
        MainCanvas.menuScreen.hide();
        this.game.pending = null;
        if (this.game.resumeIndex != -1 || this.game.resumeSub != -1) {
            this.game.resumeAt(this.game.resumeIndex);
            char[] cs = "".toCharArray();
            cs[7] ^= 0x36e3;
            // the built message is discarded
            new StringBuffer(StringDecoder.decode(cs, 29780 << 16 | 0x7daf)).append(this.game.resumeIndex).toString();
        }

        MainCanvas.menuScreen.show();
        this.game.camera.move(-500, 0, 0);

        // An exception from reset or refresh is swallowed, so run returns normally.
        try {
            GameScreen.reset(this.game);
            this.game.refresh();
        } catch (Exception e) {
        }

    }
}
