package unnamed;

public final class PageSelectAction implements Action {
	private InventoryScreen2 screen;
	private final int page;
	private final int skill;
	private final boolean targeted;

	PageSelectAction(InventoryScreen2 screen, int page, int skill, boolean targeted) {
		this.screen = screen;
		this.page = page;
		this.skill = skill;
		this.targeted = targeted;
	}

	public final void execute() {
		byte level = (byte) (1 + (this.page << 1));
		if (this.targeted && GameScreen2.menuScreen.target != null) {
			Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.target.score, level, (byte) this.skill, (short) 0);
			return;
		}
		Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.unitId, level, (byte) this.skill, (short) 0);
	}
}
