/*
 * Menu action that closes the grid's popup and sends a skill-use request with the target object's
 * score, the stored slot and zero for the other arguments.
 */
package unnamed;

public final class TradeTargetAction implements Action {
	private GridMenu owner;
	private final GameObject target;
	private final int slot;

	TradeTargetAction(GridMenu owner, GameObject target, int slot) {
		this.owner = owner;
		this.target = target;
		this.slot = slot;
	}

	public final void execute() {
		// The popup is closed before the request is sent, so the screen is clear whatever the
		// reply brings.
		this.owner.closePopup();
		Controller.getInstance().sendUseSkill(this.target.score, (byte) 0, (byte) this.slot, (short) 0);
	}
}
