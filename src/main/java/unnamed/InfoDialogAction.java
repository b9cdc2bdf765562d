/*
 * Action that asks the Controller to open the owner's selected entry with the item type of the
 * inventory screen's current state, then shows the notice.
 */
package unnamed;

public final class InfoDialogAction implements Action {
    private final ShowInfoAction action;

    InfoDialogAction(ShowInfoAction action) {
        this.action = action;
    }

    public final void execute() {
        Controller.getInstance().openEntry(this.action.owner.selectedIndex, InventoryScreen2.itemTypes[InventoryScreen2.stateIndex]);
        GameScreen2.showNotice();
    }
}
