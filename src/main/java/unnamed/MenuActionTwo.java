/*
 * Feeds key code -4 to the options screen, as if that key had been pressed.
 */
package unnamed;

public final class MenuActionTwo implements Action {
    private final OptionsScreen screen;

    MenuActionTwo(OptionsScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.handleKey(-4);
    }
}
