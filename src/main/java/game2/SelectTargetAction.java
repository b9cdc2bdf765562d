/*
 * Refreshes the panel, maps its selected row to a usable unit of the active category, and asks for
 * confirmation through ConfirmUseAction. It returns at once when the row is past the unit list,
 * and shows a message instead when the character is blocked.
 */
package game2;

public final class SelectTargetAction implements Action {
	private InventoryPanel panel;
	SelectTargetAction(final InventoryPanel inventoryPanel) {
		this.panel = inventoryPanel;
	}

	public final void run() {
		panel.refresh();
		if (panel.selectedIndex >= Config.unitList.size()) 
			return;
		else if (GameCanvas.gameScreen.character.isBlocked() == true) {
			final char[] cs = "".toCharArray();
			cs[15] ^= 0x3aad;
			GameCanvas.showMessage(CipherTableWorker.decrypt(cs, 7778 << 16 | 0x4a90));
			return;
		}
		// Only usable units of the active category count as rows, so row 2 is the third such unit,
		// not list entry 2.
		int rowInList = 0;
		for (int i = 0, size = Config.unitList.size(); i < size; i++) {
			final UnitData data = ((UnitData) Config.unitList.elementAt(i));
			if (data.category == InventoryPanel.activeCategory && data.usable == true) {
				if (rowInList == panel.selectedIndex) {
					final UnitData unit = (UnitData) Config.unitList.elementAt(i);
					final char[] cs = "".toCharArray();
					cs[24] ^= 0x5719;
					GameCanvas.showQuestion(CipherTableWorker.decrypt(cs, 26087 << 16 | 0xaae), new ConfirmUseAction(this, unit));
					return;
				}
				rowInList++;
			}
		}
	}
}
