package unnamed;

/**
 * Drops an inventory item. It sends a remove-item request for the index and zeroes the player's
 * blackout entry at that index. It then removes the selected row from the screen's items2 and
 * clears the overlay.
 */
public final class ConfirmDropAction implements Action {
    private final DropItemAction action;
    private final int index;

    ConfirmDropAction(DropItemAction action, int index) {
        this.action = action;
        this.index = index;
    }

    public final void execute() {
        InventoryScreen2 screen = this.action.screen;
        Controller.getInstance().removeItem(this.index);
        GameScreen2.menuScreen.player.blackout[this.index] = 0;
        // When the current tab's item type is 0, the selected index is shifted by kindOffset times
        // 42; kindOffset 2 with selection 3 removes element 87.
        screen.items2.removeElementAt(screen.selectedIndex + (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 0 ? screen.kindOffset * 42 : 0));
        GameScreen2.clearOverlay();
    }
}
