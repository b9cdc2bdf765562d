/*
 * Menu action that tries to move a unit into the owner grid's equipped array, or shows a text
 * message otherwise, and then calls resetPage(1).
 */
package unnamed;

public final class SocketUnitAction implements Action {
    private GridMenu owner;
    private final Unit unit;

    SocketUnitAction(GridMenu owner, Unit unit) {
        this.owner = owner;
        this.unit = unit;
    }

    public final void execute() {
        if (unit.level >= 30 && unit.level <= 5 && unit.level >= -5 && unit.state == 0) {
            // Slot 2 fills first. Once it holds a unit, this unit goes into the lowest-index empty
            // slot instead. It leaves the visible list only if such a slot was found, so a full
            // array leaves it visible.
            if (GridMenu.getEquipped(owner)[2] != null) {
                for (int i = 0; i < GridMenu.getEquipped(owner).length; i++) {
                    if (GridMenu.getEquipped(owner)[i] == null) {
                        GridMenu.getEquipped(owner)[i] = unit;
                        owner.visibleItems.removeElement(unit);
                        break;
                    }
                }
            } else if (0 == unit.type) {
                GridMenu.getEquipped(owner)[2] = unit;
                owner.visibleItems.removeElement(unit);
            }
        } else {
            char[] msg = "".toCharArray();
            msg[25] ^= 0x5873;
            GameScreen2.showText(LayoutWorker.decodeString(msg, 13296 << 16 | 0x2a1d));
        }
        // This runs after either branch, so the grid is refreshed whether or not anything moved.
        owner.resetPage(1);
    }
}
