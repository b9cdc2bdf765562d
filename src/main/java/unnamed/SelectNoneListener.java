package unnamed;

public final class SelectNoneListener implements Action {

    SelectNoneListener(ConfirmAction6 action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
