package unnamed;

public final class LogoutConfirmAction implements Action {

    LogoutConfirmAction(LogoutAction action) {
    }

    public final void execute() {
        Session.getInstance().close();
        GameScreen2.clearOverlay();
        GameScreen2.mainMenu.show();
    }
}
