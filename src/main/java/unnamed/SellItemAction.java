/*
 * Charges the player's gold by the item's exp value, queues the item on the owner's pendingActions
 * list and shows a message.
 */
package unnamed;

public final class SellItemAction implements Action {
	private GridUnitSelectAction screen;
	private final UnitStats itemInfo;
	private final Unit item;

	SellItemAction(GridUnitSelectAction screen, UnitStats itemInfo, Unit item) {
		this.screen = screen;
		this.itemInfo = itemInfo;
		this.item = item;
	}

	public final void execute() {
		// Here exp serves as the gold price; it is widened to long to match the gold field.
		GameScreen2.menuScreen.player.gold -= (long)this.itemInfo.exp;
		GridUnitSelectAction selectAction = this.screen;
		selectAction.owner.pendingActions.addElement(this.item);
		char[] chars = "".toCharArray();
		chars[26] ^= 15522;
		GameScreen2.showMessage(LayoutWorker.decodeString(chars, 4332 << 16 | 2685), false);
	}
}
