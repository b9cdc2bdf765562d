/*
 * Only clears the overlay; the constructor arguments are ignored.
 */
package unnamed;

public final class SendItemAction implements Action {

    SendItemAction(OpenBuyDialogAction action, short[] indices, int index) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
