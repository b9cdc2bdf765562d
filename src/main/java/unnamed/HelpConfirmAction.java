/*
 * Action that clears the game overlay, then shows the shared HelpScreen instance.
 */
package unnamed;

public final class HelpConfirmAction implements Action {
    HelpConfirmAction(HelpOpener opener) {
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        HelpScreen.getInstance().show();
    }
}
