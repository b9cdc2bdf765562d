/*
 * Clears the screen's dialog flag and shows the shared menu screen again.
 */
package unnamed;

public final class LevelConfirmAction implements Action {
    private final MenuScreen screen;

    LevelConfirmAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.inDialog = false;
        GameScreen2.menuScreen.show();
    }
}
