package unnamed;

public final class LogoutCancelAction implements Action {

    LogoutCancelAction(LogoutAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
