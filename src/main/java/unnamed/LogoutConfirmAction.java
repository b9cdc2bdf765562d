package unnamed;

public final class LogoutConfirmAction implements Action {

    LogoutConfirmAction(LogoutAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
