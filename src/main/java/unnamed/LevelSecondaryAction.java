/*
 * Shows the menu screen it was built with, and does nothing else.
 */
package unnamed;

public final class LevelSecondaryAction implements Action {
    private final MenuScreen screen;

    LevelSecondaryAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.show();
    }
}
