package unnamed;

public final class ConfirmAmountCommand implements Action {

    ConfirmAmountCommand(IndexInputCommand command, int amount) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
