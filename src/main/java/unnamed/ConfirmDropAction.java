package unnamed;

public final class ConfirmDropAction implements Action {

    ConfirmDropAction(DropItemAction action, int index) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
