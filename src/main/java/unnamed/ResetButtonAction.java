/*
 * Resets the cannon screen and gives the aim button to the right key and the return button to the
 * centre key.
 */
package unnamed;

public final class ResetButtonAction implements Action {
    private CannonScreen screen;

    ResetButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // State is reset before the commands are reassigned, so the new commands act on the reset
        // screen.
        this.screen.resetState();
        this.screen.rightCommand = CannonScreen.getAimButton(this.screen);
        this.screen.centerCommand = CannonScreen.getReturnButton(this.screen);
    }
}
