/*
 * Charges the player product.exp in gold, adds the bought unit to the extras of the owning
 * UnitSelectAction's screen, then shows a decoded message.
 */
package unnamed;

public final class BuyPendingUnitAction implements Action{
	private UnitSelectAction owner;
	private final UnitStats product;
	private final Unit item;
	
	BuyPendingUnitAction(UnitSelectAction owner, UnitStats product, Unit item) {
		this.owner = owner;
		this.product = product;
		this.item = item;
	}
	
	public final void execute() {
		GameScreen2.menuScreen.player.gold -= (long) product.exp;
		UnitSelectAction owner;
		(owner = this.owner).screen.extras.addElement(item);
		char[] chars = "".toCharArray();
		chars[16] ^= 0x2e0e;
		GameScreen2.showMessage(CipherTableWorker.decryptString(chars, 5081 << 16 | 0x3c66), false);
	}
}
