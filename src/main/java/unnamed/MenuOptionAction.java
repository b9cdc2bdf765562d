package unnamed;

public final class MenuOptionAction implements Action {
    private MenuAction menu;

    MenuOptionAction(MenuBuilder2 builder) {
    }

    MenuOptionAction(MenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu != null) {
            ItemDetailPanel.getChildPanel(this.menu.owner).show();
            ItemDetailPanel.clearChildPanel(this.menu.owner, null);
            return;
        }
        GameScreen2.menuScreen.show();
    }
}
