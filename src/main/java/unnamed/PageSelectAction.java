/*
 * Sends a use-skill request for the current player and closes the popup on the inventory screen.
 */
package unnamed;

public final class PageSelectAction implements Action {
	private InventoryScreen2 screen;
	private final int page;
	private final int skill;
	private final boolean keepSelection;

	PageSelectAction(InventoryScreen2 screen, int page, int skill, boolean keepSelection) {
		this.screen = screen;
		this.page = page;
		this.skill = skill;
		this.keepSelection = keepSelection;
	}

	public final void execute() {
		// Records the skill as the menu's effect only when keepSelection was requested.
		if (this.keepSelection) {
			GameScreen2.menuScreen.effectId = this.skill;
		}
		// The mode byte is 1 + page*2, so page 0 sends 1 and page 1 sends 3. The table column is
		// skill - 4, which needs skill of at least 4.
		Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.score, (byte) (1 + (this.page << 1)), CodeTables.emptyBytes[GameScreen2.menuScreen.player.classIndex][this.skill - 4], (short) 0);
		this.screen.clearPopup();
	}
}
