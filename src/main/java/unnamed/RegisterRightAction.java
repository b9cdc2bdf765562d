/*
 * Only clears the overlay; the login screen passed in is not kept.
 */
package unnamed;

public final class RegisterRightAction implements Action {
    RegisterRightAction(LoginScreen screen) {
    }

    public final void execute() {
        GameScreen2.clearOverlay();
    }
}
