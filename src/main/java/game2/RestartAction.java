/*
 * Running the action sends action code 6 and closes the dialog, and then does the same a second
 * time.
 */
package game2;

public final class RestartAction implements Action {
    RestartAction(Player player) {
    }

    public final void execute() {
        ActionSender.getInstance().sendAction(6);
        GameCanvas.closeDialog();
        ActionSender.getInstance().sendAction(6);
        GameCanvas.closeDialog();
    }
}
