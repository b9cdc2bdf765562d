/*
 * Action that opens the screen's panel with 0 when Actor3 reports it is available, and otherwise
 * shows a text dialog instead.
 */
package app.game2;

public final class ReturnIfEnabledCommand implements Action {
    private GameScreen screen;

    ReturnIfEnabledCommand(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        if (Actor3.isAvailable()) {
            this.screen.panel.open(0);
        } else {
            char[] chars = "".toCharArray();
            chars[27] ^= 0x202a;
            MainCanvas.showTextDialog(MenuBuilder$StringDecoder.decode(chars, 21556 << 16 | 0x3513));
        }
    }
}
