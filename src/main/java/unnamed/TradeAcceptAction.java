/*
 * Menu action that closes the grid's popup and sends a skill-use request with the unit's score,
 * the stored slot and zero for the other arguments.
 */
package unnamed;

public final class TradeAcceptAction implements Action {
	private GridMenu owner;
	private final Unit2 unit;
	private final int slot;

	TradeAcceptAction(GridMenu owner, Unit2 unit, int slot) {
		this.owner = owner;
		this.unit = unit;
		this.slot = slot;
	}

	public final void execute() {
		this.owner.closePopup();
		// The slot is narrowed to a byte, so values above 127 wrap to negative.
		Controller.getInstance().sendUseSkill(this.unit.score, (byte) 0, (byte) this.slot, (short) 0);
	}
}
