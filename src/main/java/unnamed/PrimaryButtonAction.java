/*
 * Arms the cannon screen and puts the return button on the left soft key.
 */
package unnamed;

public final class PrimaryButtonAction implements Action {
    private CannonScreen screen;

    PrimaryButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The screen is armed before the command changes, so the return button appears only once
        // the screen is armed.
        CannonScreen.setArmed(this.screen, true);
        this.screen.leftCommand = CannonScreen.getReturnButton(this.screen);
    }
}
