package unnamed;

public final class ListConfirmHandler implements Action {
    private ListScreen2 screen;

    ListConfirmHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        Controller.getInstance().openEntry(ListScreen2.selectedIndex, ListScreen2.getMode(this.screen));
        GameScreen2.showNotice();
    }
}
