/*
 * Clears the inventory screen's popup, then sends a use-skill request for the target's score with
 * the stored index.
 */
package unnamed;

public final class ObjectMenuAction implements Action {
	private InventoryScreen2 screen;
	private final GameObject target;
	private final int index;

	ObjectMenuAction(InventoryScreen2 screen, GameObject target, int index) {
		this.screen = screen;
		this.target = target;
		this.index = index;
	}

	public final void execute() {
		// The popup is cleared before the request is sent, so it is closed whatever the controller
		// does.
		this.screen.clearPopup();
		// The index is narrowed to a byte, so values above 127 wrap around, for example 200
		// becomes -56.
		Controller.getInstance().sendUseSkill(this.target.score, (byte) 0, (byte) this.index, (short) 0);
	}
}
