/*
 * Menu action that runs level selection on its menu screen.
 */
package unnamed;

public final class TextEntryAction implements Action {
    private final MenuScreen screen;

    TextEntryAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        MenuScreen.selectLevel(this.screen);
    }
}
