/*
 * Sends an activate request for the grid menu's cursor position, then shows a notice.
 */
package unnamed;

public final class SlotEquipAction implements Action {
	private GridMenu owner;

	SlotEquipAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		Controller.getInstance().sendActivate(this.owner.cursor);
		GameScreen2.showNotice();
	}
}
