package unnamed;

public final class ChoiceCancelHandler implements Action {

    ChoiceCancelHandler(ButtonHandler handler) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
