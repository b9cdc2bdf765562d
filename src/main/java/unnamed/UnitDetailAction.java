/*
 * Action that asks the owning grid menu to show its selected worker.
 */
package unnamed;

public final class UnitDetailAction implements Action {
	private GridMenu owner;

	UnitDetailAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.showSelectedWorker();
	}
}
