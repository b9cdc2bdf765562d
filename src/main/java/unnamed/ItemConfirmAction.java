package unnamed;

public final class ItemConfirmAction implements Action {

    ItemConfirmAction(ShowItemDialog dialog) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
