/*
 * Moves input focus on the login screen from the name field to the password field.
 */
package unnamed;

public final class PasswordPromptAction implements Action {
    private final LoginScreen screen;

    PasswordPromptAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Clears the overlay first, then rewires the screen: the right command goes to the
        // password field's handler and the centre command becomes login.
        GameScreen2.clearOverlay();
        this.screen.selected = 1;
        this.screen.nameField.focused = false;
        this.screen.passwordField.focused = true;
        this.screen.rightCommand = this.screen.passwordField.handler;
        this.screen.centerCommand = this.screen.loginCommand;
    }
}
