/*
 * Starts a controller request and shows the notice; the dialog argument is not stored.
 */
package unnamed;

public final class DialogConfirmAction implements Action {

    DialogConfirmAction(DialogAction action) {
    }

    public final void execute() {
        Controller.getInstance().startRequest();
        GameScreen2.showNotice();
    }
}
