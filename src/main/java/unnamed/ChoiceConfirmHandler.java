package unnamed;

public final class ChoiceConfirmHandler implements Action {

    ChoiceConfirmHandler(ButtonHandler handler) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
