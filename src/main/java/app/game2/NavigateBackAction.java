/*
 * Deferred action that, when run, has GameScreen open a panel in mode 0 for the stored target;
 * NavigateAction does the same with mode 1.
 */
package app.game2;

public final class NavigateBackAction implements Action {
    private GameScreen game;
    private final String target;

    NavigateBackAction(GameScreen game, String gamex) {
        this.game = game;
        this.target = gamex;
    }

    public final void run() {
        char[] cs = "".toCharArray();
        cs[1] ^= 0x24f4;
        GameScreen.openPanel(this.game, 0, this.target, TextDecoder.decode(cs, 30043 << 16 | 0x4189));
    }
}
