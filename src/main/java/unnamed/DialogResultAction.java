package unnamed;

public final class DialogResultAction implements Action {

    DialogResultAction(OpenDialogAction action, int slot) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
