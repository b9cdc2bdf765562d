/*
 * Refreshes the main menu's action items and then shows it.
 */
package unnamed;

public final class OpenMainMenuAction implements Action {

	public final void execute() {
		// The items are refreshed before show, so the menu appears with up-to-date entries.
		MainMenu.getInstance().updateActionItems();
		MainMenu.getInstance().show();
	}
}
