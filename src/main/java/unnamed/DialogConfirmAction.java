package unnamed;

public final class DialogConfirmAction implements Action {

    DialogConfirmAction(DialogAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
