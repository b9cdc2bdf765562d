/*
 * Action that flips the login screen's remember setting by reading the current flag and writing
 * back its negation.
 */
package unnamed;

public final class ExitCommandAction implements Action {
    private final LoginScreen screen;

    ExitCommandAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        LoginScreen.setRemember(this.screen, !LoginScreen.isRemember(this.screen));
    }
}
