/*
 * Action that releases the given help screen instance and returns to the main menu screen.
 */
package unnamed;

public final class HelpScreenCommand implements Action {
    private final HelpScreen screen;

    HelpScreenCommand(HelpScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        HelpScreen.releaseInstance(this.screen);
        GameScreen2.menuScreen.show();
    }
}
