/*
 * Handles a slot click. It clears any popup and, unless the panel reports its list full, reads the
 * selected definition from pendingEvents. It then either shows a bag-full message at the slot or
 * opens an amount dialog whose StackPurchaseAction carries the existing bag count.
 */
package unnamed;

public final class SlotClickAction implements Action {
	final InventoryScreen2 panel;

	SlotClickAction(InventoryScreen2 panel) {
		this.panel = panel;
	}

	public final void execute() {
		this.panel.clearPopup();
		if (!InventoryScreen2.checkListFull(this.panel)) {
			ItemDefinition selected = (ItemDefinition) GameScreen2.menuScreen.pendingEvents.elementAt(this.panel.selectedIndex);
			boolean inBag = false;
			int bagCount = 0;
			BagEntry bagEntry;
			// The bag count found here travels down as index and feeds the 300 cap in
			// AddStackAction.
			if ((bagEntry = BagEntry.findEntry(selected.range)) != null) {
				bagCount = bagEntry.count;
				inBag = true;
			}

			// An item already in the bag can still be bought when the bag is full, because it
			// stacks onto the existing entry.
			if (!inBag && GameScreen2.menuScreen.player.isBagFull()) {
				InventoryScreen2 screen = this.panel;
				char[] chars = "".toCharArray();
				chars[15] ^= 10059;
				InventoryScreen2.showTextAt(screen, CipherWorker.decodeString(chars, 18053 << 16 | 23972), this.panel.selectedIndex % this.panel.columns * 18, this.panel.selectedIndex / this.panel.columns * 18);
			} else {
				ItemDefinition definition = GameAssets.findEntry(selected.range);
				int count = bagCount;
				GameLogic game = GameScreen2.game;
				char[] chars2 = "".toCharArray();
				chars2[5] ^= 16226;
				game.open(CipherWorker.decodeString(chars2, 26718 << 16 | 22380),
						new StackPurchaseAction(this, definition, selected, count), 1, 4, true);
				// After opening, the overlay is pointed at GameScreen2.game.
				GameScreen2.overlay = game = GameScreen2.game;
			}
		}
	}
}
