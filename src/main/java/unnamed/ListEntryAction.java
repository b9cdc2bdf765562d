package unnamed;

import java.util.Vector;

public final class ListEntryAction implements Action {
    private final InventoryScreen2 screen;
    private final int index;
    private final Object item;

    ListEntryAction(InventoryScreen2 screen, Vector list, int index, Object item) {
        this.screen = screen;
        this.index = index;
        this.item = item;
    }

    public final void execute() {
        if (this.item instanceof Unit) {
            InventoryScreen2.showItemTooltip(this.screen, (Unit) this.item, false, this.index % 3 * 18, this.index / 3 * 18);
        }
    }
}
