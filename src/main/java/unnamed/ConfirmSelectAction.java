package unnamed;

public final class ConfirmSelectAction implements Action {

    ConfirmSelectAction(SelectItemAction action, ItemDefinition definition) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
