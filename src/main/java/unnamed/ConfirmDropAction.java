package unnamed;

public final class ConfirmDropAction implements Action {
    private final DropItemAction action;
    private final int index;

    ConfirmDropAction(DropItemAction action, int index) {
        this.action = action;
        this.index = index;
    }

    public final void execute() {
        Controller.getInstance().removeItem(this.index);
        this.action.screen.items2.removeElementAt(this.action.screen.selectedIndex);
        GameScreen2.clearOverlay();
    }
}
