/*
 * Sends the same skill request as the level choice action, but closes the grid menu's popup
 * afterward instead of showing the menu screen.
 */
package unnamed;

public final class LevelOptionAction implements Action {
	private GridMenu owner;
	private final int option;
	private final int skill;
	private final boolean instant;

	LevelOptionAction(GridMenu owner, int option, int skill, boolean instant) {
		this.owner = owner;
		this.option = option;
		this.skill = skill;
		this.instant = instant;
	}

	public final void execute() {
		if (this.instant) {
			GameScreen2.menuScreen.effectId = this.skill;
		}
		// Option 0 gives byte 1 and option 3 gives 7. The skill must be at least 4, because it
		// indexes the code table row at skill minus 4.
		Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.score, (byte) (1 + (this.option << 1)), CodeTables.emptyBytes[GameScreen2.menuScreen.player.classIndex][this.skill - 4], (short) 0);
		this.owner.closePopup();
	}
}
