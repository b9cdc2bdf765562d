package unnamed;

public final class IndexConfirmAction implements Action {

    IndexConfirmAction(ValueEntryCommand command, int value) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
