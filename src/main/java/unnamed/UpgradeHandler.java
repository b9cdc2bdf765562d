package unnamed;

public final class UpgradeHandler implements Action {
    private ListScreen2 screen;

    UpgradeHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        Controller.getInstance().sendLevelUp(ListScreen2.selectedIndex);
        GameScreen2.showNotice();
    }
}
