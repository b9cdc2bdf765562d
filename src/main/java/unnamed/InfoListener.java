package unnamed;

public final class InfoListener implements Action {

    InfoListener(ConfirmAction6 action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
