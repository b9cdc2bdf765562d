/*
 * Action that sets loadState to 1, clears the overlay and shows a dialog with an empty title and a
 * message from AesTableWorker.decode.
 */
package app.game2;

public final class ShowErrorTask implements Action {
    private GameScreen game;

    ShowErrorTask(GameScreen game) {
        this.game = game;
    }

    public final void run() {
        GameScreen.loadState = 1;
        MainCanvas.clearOverlay();
        GameScreen game = this.game;
        char[] cs = ""
                .toCharArray();
        cs[24] ^= 0x72d4;
        game.showDialog(new Dialog("", AesTableWorker.decode(cs, 2641 << 16 | 0x3c42)));
    }
}
