/*
 * Passes the command on to the login screen's onConfirm handler.
 */
package unnamed;

public final class LoginCommandAction implements Action {
    private final LoginScreen screen;

    LoginCommandAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onConfirm();
    }
}
