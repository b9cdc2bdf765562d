package unnamed;

public final class RemoveHandler implements Action {
    private ListScreen2 screen;

    RemoveHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        Controller.getInstance().removeItem(ListScreen2.selectedIndex);
        this.screen.items.removeElementAt(ListScreen2.selectedIndex);
        if(--ListScreen2.selectedIndex < 0) ListScreen2.selectedIndex = 0;
        ListScreen2.relayoutItems(this.screen);
        ListScreen2.maxScroll = this.screen.items.size() * ListScreen2.getItemHeight(this.screen) - (ListScreen2.getViewHeight(this.screen) - 32);
        if(ListScreen2.maxScroll < 0) ListScreen2.maxScroll = 0;
    }
}
