/*
 * Action that makes the inventory screen show its item menu.
 */
package unnamed;

public final class ItemListAction implements Action {
    private final InventoryScreen2 screen;

    ItemListAction(InventoryScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showItemMenu();
    }
}
