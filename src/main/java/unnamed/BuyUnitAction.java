package unnamed;

/**
 * Purchase command that subtracts the unit's exp value from the player's gold and adds the item to
 * the owning panel's extras. It then shows a message produced by CipherTableWorker.decryptString.
 * The gold is reduced before the item is added, and neither step checks the other.
 */
public final class BuyUnitAction implements Action {
    private SlotUseAction owner;
    private final UnitStats unit;
    private final Unit item;

    BuyUnitAction(SlotUseAction owner, UnitStats unit, Unit item) {
        this.owner = owner;
        this.unit = unit;
        this.item = item;
    }

    public final void execute() {
        Unit2 profile = GameScreen2.menuScreen.player;
        profile.gold -= (long) unit.exp;
        owner.panel.extras.addElement(item);
        char[] msg = "".toCharArray();
        msg[27] ^= 0x8e7;
        GameScreen2.showMessage(CipherTableWorker.decryptString(msg, 27027 << 16 | 0x4960), false);
    }
}
