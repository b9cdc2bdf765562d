/*
 * Sends the text the user entered, either tagged to an enemy label or as plain text.
 */
package unnamed;

public final class SelectionHandler implements Action {
    private ListScreen2 screen;
    private final Object selected;

    SelectionHandler(ListScreen2 screen, Object selected) {
        this.screen = screen;
        this.selected = selected;
    }

    public final void execute() {
        // The input text is read before the overlay is cleared.
        String text = GameScreen2.game.input.getText();
        GameScreen2.clearOverlay();
        // An Enemy2 selection sends the text as an event with that enemy's label. Any other
        // object, including null, sends it as plain text.
        if (this.selected instanceof Enemy2) {
            Controller.getInstance().logEvent(((Enemy2) this.selected).label, text);
        } else {
            Controller.getInstance().sendText(text);
        }
    }
}
