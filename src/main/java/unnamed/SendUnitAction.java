package unnamed;

public final class SendUnitAction implements Action {

    SendUnitAction(ConfirmSendAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
