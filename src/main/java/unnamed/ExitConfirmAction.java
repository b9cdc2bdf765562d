/*
 * Action that clears the game screen's overlay and then shows the menu screen.
 */
package unnamed;

public final class ExitConfirmAction implements Action {
    ExitConfirmAction(ExitPrompt prompt) {
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        GameScreen2.menuScreen.show();
    }
}
