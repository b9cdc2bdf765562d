package unnamed;

public final class PayCancelAction implements Action {

    PayCancelAction(ConfirmPromptCommand command) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
