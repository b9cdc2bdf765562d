/*
 * Starts registration on the login screen.
 */
package unnamed;

public final class SecondaryCommandAction implements Action {
    private final LoginScreen screen;

    SecondaryCommandAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onRegister();
    }
}
