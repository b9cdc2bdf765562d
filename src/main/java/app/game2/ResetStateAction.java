/*
 * Resets the shared MenuState singleton. It sets the screen to the target, switches to mode 0 with
 * the false flag, and assigns a fixed title, in that order.
 */
package app.game2;

public final class ResetStateAction implements Action {

    private GameScreen target;

    ResetStateAction(final GameScreen target) {

        this.target = target;

    }

    public final void execute() {

        MenuState.getInstance().setScreen(this.target);
        MenuState.getInstance().setMode((byte) 0, false);
        final MenuState state = MenuState.getInstance();
        final char[] titleText = "".toCharArray();
        titleText[14] ^= 0x1ee2;
        state.title = TextCipher.decode(titleText, 20420 << 16 | 0x60c8);

    }
}
