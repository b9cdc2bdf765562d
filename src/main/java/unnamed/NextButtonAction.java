/*
 * Resets the cannon screen's state and then shows that screen's overlay.
 */
package unnamed;

public final class NextButtonAction implements Action {
    private CannonScreen screen;

    NextButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The state is reset before the overlay appears, so the overlay opens on a fresh state.
        this.screen.resetState();
        this.screen.overlay.show();
    }
}
