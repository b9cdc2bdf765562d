package unnamed;

public final class SelectionOptionCommand implements Action {

    SelectionOptionCommand(ListMenuCommand command) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
