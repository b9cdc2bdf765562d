/*
 * Opens the detail menu of the inventory screen that owns the options menu.
 */
package unnamed;

public final class OptionsFirstAction implements Action {
    private final OptionsMenu menu;

    OptionsFirstAction(OptionsMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The target is taken from the menu's owner at the moment the action runs.
        InventoryScreen2.showDetailMenu(this.menu.owner);
    }
}
