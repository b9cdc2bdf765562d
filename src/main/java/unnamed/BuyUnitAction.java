package unnamed;

public final class BuyUnitAction implements Action {
	private SlotUseAction owner;
	private final UnitStats stats;
	private final Unit target;

	BuyUnitAction(SlotUseAction owner, UnitStats stats, Unit target) {
		this.owner = owner;
		this.stats = stats;
		this.target = target;
	}

	public final void execute() {
		GameScreen2.menuScreen.player.gold -= (long)this.stats.exp;
		this.owner.panel.extras.addElement(this.target);
		GameScreen2.overlay = null;
	}
}
