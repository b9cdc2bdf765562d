package unnamed;

public final class CancelUpgrade0Command implements Action {

    CancelUpgrade0Command(ConfirmUpgrade0Command command) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
