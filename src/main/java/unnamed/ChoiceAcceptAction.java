package unnamed;

public final class ChoiceAcceptAction implements Action {

    ChoiceAcceptAction(ConfirmDialogAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
