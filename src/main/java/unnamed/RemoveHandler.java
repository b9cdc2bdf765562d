/*
 * Removes the selected entry both from the controller and from the list, then rebuilds the list
 * screen.
 */
package unnamed;

public final class RemoveHandler implements Action {
    private ListScreen2 screen;

    RemoveHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The controller call comes first, while selectedIndex still points at the entry being
        // removed.
        Controller.getInstance().removeItem(ListScreen2.selectedIndex);
        this.screen.items.removeElementAt(ListScreen2.selectedIndex);
        // The selection moves to the entry before the removed one and is held at 0. Example:
        // removing index 3 selects 2, and removing index 0 keeps 0.
        if(--ListScreen2.selectedIndex < 0) ListScreen2.selectedIndex = 0;
        ListScreen2.relayoutItems(this.screen);
        this.screen.onStart();
    }
}
