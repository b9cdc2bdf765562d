package unnamed;

public final class SlotChoiceAction implements Action {

    SlotChoiceAction(CheckBagAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
