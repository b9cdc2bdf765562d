/*
 * Reloads the items of the shop held by the root menu builder.
 */
package unnamed;

public final class RootOptionAction implements Action {
    private final RootMenuBuilder root;

    RootOptionAction(RootMenuBuilder root) {
        this.root = root;
    }

    public final void execute() {
        this.root.shop.loadItems();
    }
}
