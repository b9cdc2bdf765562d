/*
 * Action that clears a GridMenu's help items, then shows the main menu screen.
 */
package unnamed;

public final class HelpCommandAction implements Action {
	private GridMenu owner;

	HelpCommandAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.clearHelpItems(this.owner, null);
		GameScreen2.menuScreen.show();
	}
}
