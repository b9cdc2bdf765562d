/*
 * Action that clears a GridMenu's detail lines, commits its pending change, then returns to the
 * main menu screen.
 */
package unnamed;

public final class HeaderAction implements Action {
	private GridMenu owner;

	HeaderAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.clearDetailLines(this.owner, null);
		this.owner.commitPending();
		GameScreen2.menuScreen.show();
	}
}
