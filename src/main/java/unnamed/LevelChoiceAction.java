package unnamed;

public final class LevelChoiceAction implements Action {
    private final int choice;
    private final int slot;

    LevelChoiceAction(MenuScreen screen, boolean unlocked, int choice, int slot) {
        this.choice = choice;
        this.slot = slot;
    }

    public final void execute() {
        Controller.getInstance().jumpToLevel(this.slot, 1 + (this.choice << 1));
        GameScreen2.menuScreen.show();
    }
}
