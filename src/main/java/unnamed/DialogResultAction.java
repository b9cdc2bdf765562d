/*
 * Parses the shared input field as an integer, submits it to the controller for this slot and
 * shows the notice.
 */
package unnamed;

public final class DialogResultAction implements Action {
    private final int slot;

    DialogResultAction(int slot) {
        this.slot = slot;
    }

    public final void execute() {
        try {
            Controller.getInstance().setAmount(this.slot, Integer.parseInt(GameScreen2.game.input.getText()));
            GameScreen2.showNotice();
        } catch (Exception e) {
            GameScreen2.clearOverlay();
        }
    }
}
