/*
 * Closes the grid menu's popup, clears the global overlay and shows the menu screen again.
 */
package unnamed;

public final class EmptySideAction implements Action {
	private GridMenu owner;

	EmptySideAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.closePopup();
		GameScreen2.clearOverlay();
		GameScreen2.menuScreen.show();
	}
}
