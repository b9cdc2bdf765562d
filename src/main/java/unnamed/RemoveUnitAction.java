/*
 * Unequips a unit from the owner grid menu and puts it back among the visible items.
 */
package unnamed;

public final class RemoveUnitAction implements Action {
	private GridMenu owner;
	private final Unit unit;

	RemoveUnitAction(GridMenu owner, Unit unit) {
		this.owner = owner;
		this.unit = unit;
	}

	public final void execute() {
		Unit[] equipped = GridMenu.getEquipped(this.owner);
		// Matching is by reference, and only the first slot holding this unit is emptied.
		for (int i = 0; i < equipped.length; ++i) {
			if (equipped[i] == this.unit) {
				equipped[i] = null;
				this.owner.visibleItems.addElement(this.unit);
				break;
			}
		}
		// The page is reset to 0 even when no slot held the unit.
		this.owner.resetPage(0);
	}
}
