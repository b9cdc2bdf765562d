/*
 * Action that runs the action of the ItemGrid's selected menu item; selectedIndex must lie within
 * items.
 */
package unnamed;

public final class ItemGridCenterAction implements Action {

    private ItemGrid owner;

    ItemGridCenterAction(ItemGrid owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        MenuItem item = (MenuItem) this.owner.items.elementAt(this.owner.selectedIndex);
        item.action.execute();
    }
}
