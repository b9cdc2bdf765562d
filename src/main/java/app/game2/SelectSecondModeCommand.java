/*
 * Action that points the shared MenuState at this screen, switches it to mode 3 with the flag
 * false, and sets its title text.
 */
package app.game2;

public final class SelectSecondModeCommand implements Action {
    private GameScreen screen;

    SelectSecondModeCommand(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        MenuState.getInstance().setScreen(this.screen);
        MenuState.getInstance().setMode((byte)3, false);
        MenuState state = MenuState.getInstance();
        char[] chars = "".toCharArray();
        chars[3] ^= 0x3d83;
        state.title = LabelCipher$StringDecoder.decode(chars, 219 << 16 | 0xa0d);
    }
}
