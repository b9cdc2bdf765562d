/*
 * Action that points the shared MenuState at this screen, switches it to mode 4 with the flag
 * false, and sets its title text.
 */
package app.game2;

public final class SelectThirdModeCommand implements Action {
    private GameScreen screen;

    SelectThirdModeCommand(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        MenuState.getInstance().setScreen(this.screen);
        MenuState.getInstance().setMode((byte)4, false);
        MenuState state = MenuState.getInstance();
        char[] chars = "".toCharArray();
        chars[5] ^= 0x29a4;
        state.title = MenuBuilder$StringDecoder.decode(chars, 12555 << 16 | 0x16fc);
    }
}
