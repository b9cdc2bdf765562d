/*
 * Closes an item grid by showing its previous screen, then emptying its items and clearing its
 * title and previous-screen link; the screen is fetched before that link is cleared.
 */
package unnamed;

public final class ItemGridCloseAction implements Action {

    private ItemGrid owner;

    ItemGridCloseAction(ItemGrid owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ItemGrid.getPreviousScreen(this.owner).show();
        this.owner.items.removeAllElements();
        ItemGrid.clearTitle(this.owner, null);
        ItemGrid.clearPreviousScreen(this.owner, null);
    }
}
