/*
 * Refreshes the items of the inventory screen that owns the options menu.
 */
package unnamed;

public final class OptionsSecondAction implements Action {
    private final OptionsMenu menu;

    OptionsSecondAction(OptionsMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The owner is read through the menu each time, so it follows any change to that owner.
        InventoryScreen2.refreshItems(this.menu.owner);
    }
}
