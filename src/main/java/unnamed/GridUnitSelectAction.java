/*
 * Action that picks a pending unit from the owner's cursor, optionally only among units of one
 * type, and offers it through a SellItemAction.
 */
package unnamed;

public final class GridUnitSelectAction implements Action {
	
	final GridMenu owner;
	
	private final int itemType;
	
	GridUnitSelectAction(final GridMenu owner, final int itemType) {
		this.owner = owner;
		this.itemType = itemType;
	}
	
	@Override
	public final void execute() {
		this.owner.closePopup();
		// Nothing happens when the owner reports its pending list as full.
		if (GridMenu.isPendingFull(this.owner)) {
			return;
		}
		Unit found = null;
		int n = 0;
		if (this.itemType != -1) {
			// pick the cursor-th unit of the requested type
			for (int i = 0, size = GameScreen2.menuScreen.pendingEvents.size(); i < size; ++i) {
				final Unit element;
				if (GameAssets.findUnit((element = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(i)).templateId).hp == this.itemType) {
					if (n == this.owner.cursor) {
						found = element;
						break;
					}
					++n;
				}
			}
		}
		else if (this.owner.cursor < GameScreen2.menuScreen.pendingEvents.size()) {
			found = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(this.owner.cursor);
		}
		// A cursor past the matches or past the list leaves found null, which ends the action.
		if (found == null) {
			return;
		}
		final Unit unit = found;
		final UnitStats unitStats = GameAssets.findUnit(found.templateId);
		final char[] charArray = "".toCharArray();
		charArray[40] ^= 0x4C1B;
		GameScreen2.showAction(CipherTableWorker.decryptString(charArray, 29085 << 16 | 0x472B), new SellItemAction(this, unitStats, unit));
	}
}
