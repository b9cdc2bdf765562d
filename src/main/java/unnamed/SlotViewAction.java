/*
 * Menu action that opens the equipment-slot view of its owner grid.
 */
package unnamed;

public final class SlotViewAction implements Action {
	private GridMenu owner;

	SlotViewAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.showEquipmentSlot(this.owner);
	}
}
