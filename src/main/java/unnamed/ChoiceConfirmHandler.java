package unnamed;

/**
 * Clears the overlay, then runs the action bound to its handler owner's center button.
 */
public final class ChoiceConfirmHandler implements Action {
    private final ButtonHandler handler;

    ChoiceConfirmHandler(ButtonHandler handler) {
        this.handler = handler;
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        this.handler.owner.centerButton.action.execute();
    }
}
