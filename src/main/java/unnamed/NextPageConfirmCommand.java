package unnamed;

public final class NextPageConfirmCommand implements Action {

    NextPageConfirmCommand(NextPageCommand command) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
