/*
 * Sets the owner grid menu's selected index to wherever its cursor is now.
 */
package unnamed;

public final class PartyEntryAction implements Action {
	private GridMenu owner;

	PartyEntryAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.setSelectedIndex(this.owner, this.owner.cursor);
	}
}
