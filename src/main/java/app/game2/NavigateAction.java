/*
 * Deferred action that, when run, has GameScreen open a panel in mode 1 for the stored target,
 * passing a label built by TextDecoder.
 */
package app.game2;

public final class NavigateAction implements Action {
    private GameScreen game;
    private final String target;

    NavigateAction(GameScreen game, String gamex) {
        this.game = game;
        this.target = gamex;
    }

    public final void run() {
        char[] cs = "".toCharArray();
        cs[5] ^= 0x44c9;
        GameScreen.openPanel(this.game, 1, this.target, TextDecoder.decode(cs, 20443 << 16 | 0x45cd));
    }
}
