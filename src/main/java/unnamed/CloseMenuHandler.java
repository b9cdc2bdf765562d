package unnamed;

/**
 * Passes the item at the shared ListScreen2.selectedIndex to the screen's onSelect handler.
 */
public final class CloseMenuHandler implements Action {
    private ListScreen2 screen;

    CloseMenuHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onSelect(this.screen.items.elementAt(ListScreen2.selectedIndex));
    }
}
