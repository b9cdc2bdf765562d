package unnamed;

public final class ItemPromptAction implements Action {

    ItemPromptAction(SelectAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
