/*
 * Moves one unit of an available item into the owner's selected list. Nothing happens once 6 slots
 * are selected, and a text dialog appears instead when the load check reaches capacity. The unit
 * leaves entry.count, and the entry drops out of available at zero. A slot for the item is then
 * added, after which the counts are merged into the first slot with the same itemId.
 */
package app.game2;

public final class StackItemAction implements Action {
	private final ItemSlot entry;
	private BattleState owner;

	StackItemAction(BattleState owner, ItemSlot entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final void run() {
		ItemSlot slot;
		int found;
		int size;
		int i;
		if (owner.selected.size() < 6) {
			if (owner.getLoad(false) >= BattleState.capacity) {
				char[] cs = ""
						.toCharArray();
				cs[24] ^= 0x2f77;
				MainCanvas.showTextDialog(TextCodec.decode(cs, 6197 << 16 | 0x2c95));
				return;
			}

			--entry.count;
			if (entry.count <= 0) {
				owner.available.removeElement(entry);
			}

			slot = new ItemSlot(entry.templateId);
			slot.itemId = entry.itemId;
			owner.selected.addElement(slot);
		} else {
			return;
		}

		found = 0;
		size = owner.selected.size();

		// The scan includes the slot just added, so the first slot with this itemId gets the
		// increment. If an earlier slot takes it and the new slot was created with count 0, the
		// pass below removes the new slot.
		for (i = 0; i < size; ++i) {
			if ((slot = (ItemSlot) owner.selected.elementAt(i)).itemId == entry.itemId) {
				++slot.count;
				found = 1;
				break;
			}
		}

		// Runs backwards so removals do not shift indexes that have not been visited yet.
		for (i = size - 1; i >= 0; --i) {
			if ((slot = (ItemSlot) owner.selected.elementAt(i)).count == 0) {
				owner.selected.removeElement(slot);
			}
		}

		if (found == 0) {
			slot = new ItemSlot(entry.itemId);
			ItemSlot.copy(entry, slot);
			slot.count = 1;
			owner.selected.addElement(slot);
		}
	}
}
