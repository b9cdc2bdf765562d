/*
 * Opens the selected entry through the controller, then shows the notice. In mode 5 the selected
 * item's sprite id is sent; in every other mode the selected index itself is sent.
 */
package unnamed;

public final class ListConfirmHandler implements Action {
    private ListScreen2 screen;

    ListConfirmHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        int mode = ListScreen2.getMode(this.screen);
        Controller.getInstance().openEntry(mode == 5 ? ((ItemInfo) this.screen.items.elementAt(ListScreen2.selectedIndex)).spriteId : ListScreen2.selectedIndex, mode);
        GameScreen2.showNotice();
    }
}
