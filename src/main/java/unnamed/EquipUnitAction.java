package unnamed;

public final class EquipUnitAction implements Action {
	private GridMenu owner;
	private final Unit unit;

	EquipUnitAction(GridMenu owner, Unit unit) {
		this.owner = owner;
		this.unit = unit;
	}

	public final void execute() {
		this.owner.closePopup();
		GameScreen2.menuScreen.player.inventory.addElement(this.unit);
		Controller.getInstance().sendSelect(this.unit.hitPoints);
	}
}
