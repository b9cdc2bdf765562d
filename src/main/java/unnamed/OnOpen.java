/*
 * Closes a scroll menu and then runs the action of its selected item, if there is one.
 */
package unnamed;

public final class OnOpen implements Action {
    private final ScrollMenu menu;

    OnOpen(ScrollMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The menu is marked inactive before the item's action runs, so the action starts with the
        // menu already closed.
        this.menu.active = false;
        // A selected index of -1 means nothing is selected, and then only the closing happens.
        if (this.menu.selectedIndex != -1) {
            ((MenuItem) this.menu.items.elementAt(this.menu.selectedIndex)).action.execute();
        }
    }
}
