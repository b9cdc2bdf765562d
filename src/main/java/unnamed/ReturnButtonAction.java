/*
 * Clears the cannon screen's returning flag.
 */
package unnamed;

public final class ReturnButtonAction implements Action {
    private CannonScreen screen;

    ReturnButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.returning = false;
    }
}
