package unnamed;

public final class MissingSelectionListener implements Action {

    MissingSelectionListener(ConfirmAction6 action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
