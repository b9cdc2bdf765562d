/*
 * Clears the overlay and starts a login task on a new thread, using the current name and password.
 */
package unnamed;

public final class RegisterLeftAction implements Action {
    private final LoginScreen screen;

    RegisterLeftAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        // Both fields are read on the calling thread before the task starts, so later edits do not
        // reach this login.
        new Thread(new LoginTask(this.screen, this.screen.nameField.getText(), this.screen.passwordField.getText())).start();
    }
}
