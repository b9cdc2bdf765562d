/*
 * Asks the owner grid menu to show its side menu.
 */
package unnamed;

public final class SideMenuAction implements Action {
	private GridMenu owner;

	SideMenuAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.showSideMenu(this.owner);
	}
}
