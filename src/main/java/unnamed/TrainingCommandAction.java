/*
 * Menu action that opens the slot menu of its owner grid.
 */
package unnamed;

public final class TrainingCommandAction implements Action {
	private GridMenu owner;

	TrainingCommandAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.showSlotMenu(this.owner);
	}
}
