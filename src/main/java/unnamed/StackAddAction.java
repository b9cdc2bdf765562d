/*
 * Moves one unit of a bag entry into the screen's equipped list. The list is capped at six
 * entries, and at alignment items counted by countItems(false).
 */
package unnamed;

public final class StackAddAction implements Action {

	private InventoryScreen2 screen;
	private final BagEntry entry;
	StackAddAction(InventoryScreen2 screen, BagEntry entry) {
		this.screen = screen;
		this.entry = entry;
	}

	public final void execute() {
		if(this.screen.equipped.size() < 6) {
			if(this.screen.countItems(false) >= InventoryScreen2.alignment) {
				// messages are stored scrambled and decoded on use
				char[] text = "".toCharArray();
				text[24] ^= 0x2f77;
				GameScreen2.showText(LayoutWorker.decodeString(text, 6197 << 16 | 0x2c95));
				return;
			}
			// The source loses one unit, and it leaves the cells list once its count reaches zero.
			BagEntry nullPool = this.entry;
			nullPool.count--;
			if(this.entry.count <= 0) {
				this.screen.cells.removeElement(this.entry);
			}
			BagEntry item;
			(item = new BagEntry(this.entry.itemId)).id = this.entry.id;
			this.screen.equipped.addElement(item);
		} else {
			return;
		}
		// The first equipped entry with the same itemId gets the increment; since the copy added
		// above shares that itemId, a match is found.
		int active = 0;
		int nextSlot = this.screen.equipped.size();
		for(int idx = 0; idx < nextSlot; idx++) {
			BagEntry existing;
			if((existing = (BagEntry)this.screen.equipped.elementAt(idx)).itemId == this.entry.itemId) {
				existing.count++;
				active = 1;
				break;
			}
		}
		// The loop walks backwards so that removing a zero-count entry does not shift entries it
		// has yet to visit.
		for(int i = nextSlot - 1; i >= 0; i--) {
			BagEntry candidate;
			if((candidate = (BagEntry)this.screen.equipped.elementAt(i)).count == 0) {
				this.screen.equipped.removeElement(candidate);
			}
		}
		if(active == 0) {
			BagEntry added = new BagEntry(this.entry.itemId);
			BagEntry.copyInto(this.entry, added);
			added.count = 1;
			this.screen.equipped.addElement(added);
		}
	}
}
