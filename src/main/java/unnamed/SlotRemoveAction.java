/*
 * Menu action that sends a deactivate request for the owner grid's current cursor, then shows a
 * notice.
 */
package unnamed;

public final class SlotRemoveAction implements Action {
	private GridMenu owner;

	SlotRemoveAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		Controller.getInstance().sendDeactivate(this.owner.cursor);
		GameScreen2.showNotice();
	}
}
