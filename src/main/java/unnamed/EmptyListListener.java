package unnamed;

public final class EmptyListListener implements Action {

    EmptyListListener(ConfirmAction6 action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
