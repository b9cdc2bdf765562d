/*
 * Applies the owning inventory's current selection; all state is read from owner.owner and
 * Inventory statics. Mode 5 while locked and mode 6 once confirmed only show a message. In mode 6
 * with items present, the item at selectedIndex fills the slot named by slotType, and is cleared
 * again with a message if Inventory.isRestricted rejects it. Mode 5 then resets pending, amount
 * and offset, and other modes may set Inventory.selectedItem.
 */
package app.game2;

public final class UpdateSlotsAction implements Action {
    final BuildMenuAction owner;

    UpdateSlotsAction(final BuildMenuAction owner) {
        this.owner = owner;
    }

    @Override
	public void execute() {
		// These two guards return before any state changes, so slots, amount and focus stay as
		// they were.
		if (this.owner.owner.mode == 5 && this.owner.owner.locked) {
			char[] cs = "".toCharArray();
			cs[30] ^= 0x1b16;
			MainCanvas.showTextDialog(AesTableWorker.decode(cs, 2797 << 16 | 0x6fd2));
			return;
		} else if (this.owner.owner.mode == 6 && this.owner.owner.confirmed) {
			char[] cs = "".toCharArray();
			cs[3] ^= 0x465c;
			MainCanvas.showTextDialog(AesTableWorker.decode(cs, 157 << 16 | 0x3ac9));
			return;
		} else if (this.owner.owner.mode == 6 && Inventory.items.size() > 0) {
			if (this.owner.owner.slotType == 1) {
				this.owner.owner.itemSlot1 = (Item3) Inventory.items
						.elementAt(this.owner.owner.selectedIndex);
				// A restricted item is first assigned and then set back to null, so the slot ends
				// empty after the message.
				if (Inventory.isRestricted(this.owner.owner,
						this.owner.owner.itemSlot1)) {
					char[] cs = "".toCharArray();
					cs[7] ^= 0x354;
					MainCanvas.showTextDialog(AesTableWorker.decode(cs, 12830 << 16 | 0x62f8));
					this.owner.owner.itemSlot1 = null;
				}
			}
			// Slot type 2 takes nothing from the list; it only sets slotFlags[1] when
			// Inventory.extraItem exists.
			if (this.owner.owner.slotType == 2) {
				if (Inventory.extraItem != null) {
					this.owner.owner.slotFlags[1] = true;
				}
			}
			if (this.owner.owner.slotType == 3) {
				this.owner.owner.itemSlot3 = (Item3) Inventory.items
						.elementAt(this.owner.owner.selectedIndex);
				if (Inventory.isRestricted(this.owner.owner,
						this.owner.owner.itemSlot3)) {
					char[] cs = "".toCharArray();
					cs[9] ^= 0x1147;
					MainCanvas.showTextDialog(AesTableWorker.decode(cs, 24102 << 16 | 0x203b));
					this.owner.owner.itemSlot3 = null;
				}
			}
			if (this.owner.owner.slotType == 4) {
				this.owner.owner.itemSlot4 = (Item3) Inventory.items
						.elementAt(this.owner.owner.selectedIndex);
				if (Inventory.isRestricted(this.owner.owner,
						this.owner.owner.itemSlot4)) {
					char[] cs = "".toCharArray();
					cs[0] ^= 0x646;
					MainCanvas.showTextDialog(AesTableWorker.decode(cs, 17343 << 16 | 0x2cd));
					this.owner.owner.itemSlot4 = null;
				}
			}
			// Slot type 5 writes the shared static Inventory.selectedItem, which UseItemAction
			// later reads.
			if (this.owner.owner.slotType == 5) {
				Inventory.selectedItem = (Item3) Inventory.items
						.elementAt(this.owner.owner.selectedIndex);
				if (Inventory.isRestricted(this.owner.owner, Inventory.selectedItem)) {
					char[] cs = "".toCharArray();
					cs[1] ^= 0x861;
					MainCanvas.showTextDialog(AesTableWorker.decode(cs, 4706 << 16 | 0x7878));
					Inventory.selectedItem = null;
				}
			}
			if (this.owner.owner.slotType == 6) {

				this.owner.owner.itemSlot6 = (Item3) Inventory.items
						.elementAt(this.owner.owner.selectedIndex);
				if (Inventory.isRestricted(this.owner.owner,
						this.owner.owner.itemSlot6)) {
					char[] cs = "".toCharArray();
					cs[11] ^= 0x29a;
					MainCanvas.showTextDialog(AesTableWorker.decode(cs, 7023 << 16 | 0x1ae9));
					this.owner.owner.itemSlot6 = null;
				}
			}
		}
		// pending is cleared, an amount of 0 or less falls back to defaultAmount, and a positive
		// offset returns to 0. For example, amount -3 with defaultAmount 1 becomes 1.
		if (this.owner.owner.mode == 5) {
			if (this.owner.owner.pending) {
				this.owner.owner.pending = false;
			}
			if (this.owner.owner.amount <= 0) {
				this.owner.owner.amount = this.owner.owner.defaultAmount;
			}
			if (this.owner.owner.offset > 0) {
				this.owner.owner.offset = 0;
			}
		}
		// On pointer devices focus moves to 5 whatever the mode.
		if (MainCanvas.pointerSupported) {
			this.owner.owner.focus = 5;
		}
		// Selection needs action type 1 outside mode 6, a non-confirmed inventory and an index
		// inside the list; with 3 items, only indexes 0 to 2 qualify.
		if (this.owner.owner.actionType == 1 && this.owner.owner.mode != 6
				&& Inventory.items.size() > 0
				&& this.owner.owner.selectedIndex != -1
				&& this.owner.owner.selectedIndex <= Inventory.items
						.size() - 1 && !this.owner.owner.confirmed) {
			// In mode 1 while Inventory.ready is false, a dialog carrying NavigateAction is shown
			// instead and nothing is selected.
			if (this.owner.owner.mode == 1
					&& !Inventory.ready) {
				char[] cs = "".toCharArray();
				cs[44] ^= 0x514c;
				MainCanvas.showTextDialog(AesTableWorker.decode(cs, 13688 << 16 | 0x6e23),
						new NavigateAction(this));
				return;
			}
			Inventory.selectedItem = (Item3) Inventory.items
					.elementAt(this.owner.owner.selectedIndex);
		}
	}
}
