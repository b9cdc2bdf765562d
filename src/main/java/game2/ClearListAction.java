/*
 * Returns to the ListPanel's stored screen, then empties the panel's items and clears its title
 * and screen.
 */
package game2;

public final class ClearListAction implements Action {

    private ListPanel owner;

    ClearListAction(ListPanel owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The screen has to be read before it is set to null further down.
        ListPanel.getScreen(this.owner).show();
        this.owner.items.removeAllElements();
        ListPanel.setTitle(this.owner, (String)null);
        ListPanel.setScreen(this.owner, (GameScreen)null);
    }
}
