/*
 * Action that makes the owning grid menu show its category item.
 */
package unnamed;

public final class UpgradeCommandAction implements Action {
	private GridMenu owner;

	UpgradeCommandAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.showCategoryItem(this.owner);
	}
}
