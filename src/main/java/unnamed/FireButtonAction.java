/*
 * Action that only sets the cannon screen's returning flag to true.
 */
package unnamed;

public final class FireButtonAction implements Action {
    private CannonScreen screen;

    FireButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.returning = true;
    }
}
