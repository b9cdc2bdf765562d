package unnamed;

public final class BagPromptAction implements Action {

    BagPromptAction(SelectAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
