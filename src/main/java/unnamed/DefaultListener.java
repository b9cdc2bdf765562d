package unnamed;

public final class DefaultListener implements Action {

    DefaultListener(ConfirmAction6 action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
