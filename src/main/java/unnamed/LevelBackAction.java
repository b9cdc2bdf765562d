/*
 * Copies the menu screen's cursorStyle into the game screen's auto-aim mode, leaves the dialog
 * state, and returns to the menu screen.
 */
package unnamed;

public final class LevelBackAction implements Action {
    private final MenuScreen screen;

    LevelBackAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen.autoAimMode = this.screen.cursorStyle;
        this.screen.inDialog = false;
        GameScreen2.menuScreen.show();
    }
}
