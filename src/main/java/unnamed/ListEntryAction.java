/*
 * Moves an item from a list into the player's equipment. It closes the popup, removes the element
 * at the stored index, then appends the stored item.
 */
package unnamed;

import java.util.Vector;

public final class ListEntryAction implements Action {
    private final InventoryScreen2 screen;
    private final Vector list;
    private final int index;
    private final Object item;

    ListEntryAction(InventoryScreen2 screen, Vector list, int index, Object item) {
        this.screen = screen;
        this.list = list;
        this.index = index;
        this.item = item;
    }

    public final void execute() {
        this.screen.clearPopup();
        // Removal is by position, so the stored index must still point at this item when the
        // action runs.
        this.list.removeElementAt(this.index);
        GameScreen2.menuScreen.player.equipment.addElement(this.item);
    }
}
