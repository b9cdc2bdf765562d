/*
 * Closes the session, clears any overlay, rebuilds the screens and resets the game config, then
 * shows the main menu.
 */
package unnamed;

public final class LogoutConfirmAction implements Action {

    LogoutConfirmAction(LogoutAction action) {
    }

    public final void execute() {
        Session.getInstance().close();
        GameScreen2.clearOverlay();
        GameScreen2.instance6.initScreens();
        GameConfig.init(0, null);
        GameScreen2.mainMenu.show();
    }
}
