/*
 * Cancel action that clears the canvas overlay.
 */
package app.game2;

public final class ResetHandleCommand implements Action {
    ResetHandleCommand(CopyRecordCommand owner) {
    }

    @Override
    public final void execute() {
        MainCanvas.overlay = null;
    }
}
