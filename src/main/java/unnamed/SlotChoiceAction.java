/*
 * Asks the controller to open a page for the current item type and the selected index, then shows
 * a notice.
 */
package unnamed;

public final class SlotChoiceAction implements Action {
    private final CheckBagAction action;

    SlotChoiceAction(CheckBagAction action) {
        this.action = action;
    }

    public final void execute() {
        // The item type comes from the static itemTypes table at the current state index.
        Controller.getInstance().openPage(InventoryScreen2.itemTypes[InventoryScreen2.stateIndex], this.action.screen.selectedIndex);
        GameScreen2.showNotice();
    }
}
