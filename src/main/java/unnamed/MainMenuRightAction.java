/*
 * Ignores its menu and shows the shared menu screen.
 */
package unnamed;

public final class MainMenuRightAction implements Action {
    MainMenuRightAction(MainMenu menu) {
    }

    public final void execute() {
        GameScreen2.menuScreen.show();
    }
}
