/*
 * Action that points the shared MenuState at this screen, switches it to mode 2 with the flag
 * false, and sets its title text.
 */
package app.game2;

public final class SelectFirstModeCommand implements Action {
    private GameScreen screen;

    SelectFirstModeCommand(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        MenuState.getInstance().setScreen(this.screen);
        MenuState.getInstance().setMode((byte)2, false);
        MenuState state = MenuState.getInstance();
        char[] chars = "".toCharArray();
        chars[3] ^= 0x156e;
        state.title = LabelCipher$StringDecoder.decode(chars, 21366 << 16 | 0x6f1d);
    }
}
