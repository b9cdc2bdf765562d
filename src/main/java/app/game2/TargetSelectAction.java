/*
 * Handles the target-select command of the options menu through owner.host. In phase 1 it acts on
 * the item at selectedIndex. In phase 0 with slots present, it acts on the slot at slotIndex
 * according to mode. Each outcome either stores an entry in a static MenuState selection field or
 * opens an action dialog whose action receives this object.
 */
package app.game2;

final class TargetSelectAction implements Action {

	final OptionsMenuAction owner;

	TargetSelectAction(OptionsMenuAction owner) {
		this.owner = owner;
	}

	public final void run() {
		// With pointer input, the screen state is set to 5 before any selection.
		if (MainCanvas.pointerSupported) {
			owner.host.screenState = 5;
		}
		if (owner.host.phase == 1) {
			// -1 means nothing chosen; the upper bound keeps elementAt in range.
			if (owner.host.selectedIndex != -1 && owner.host.selectedIndex <= MenuState.items.size() - 1) {
				if (owner.host.mode == 1 && !MenuState.locked) {
					char[] chars = "".toCharArray();
					chars[25] ^= 0x48a6;
					String msg = StringCodec.encryptString4(chars, 5878 << 16 | 17204);
					MainCanvas.showActionDialog(msg, new SellConfirmAction(this));
				} else {
					MenuState.selectedItem = (Item3) MenuState.items.elementAt(owner.host.selectedIndex);
				}
			}
		} else if (owner.host.phase == 0 && MenuState.slots.size() > 0) {
			// Modes 0, 2 and 3 take the slot directly. Mode 4 picks selectedSlot or secondSlot by
			// what the item's stepY allows.
			if (owner.host.mode == 0 || owner.host.mode == 2 || owner.host.mode == 3) {
				MenuState.selectedSlot = (ItemSlot) MenuState.slots.elementAt(owner.host.slotIndex);
			} else if (owner.host.mode == 4) {
				ItemSlot slot = (ItemSlot) MenuState.slots.elementAt(owner.host.slotIndex);
				Item4 item = Assets.lookupItem(slot.itemId);
				if (MenuState.canEquip(item.stepY)) {
					MenuState.selectedSlot = slot;
				} else if (MenuState.canUnequip(item.stepY)) {
					MenuState.secondSlot = slot;
				}
			} else if (!MenuState.locked) {
				char[] chars = "".toCharArray();
				chars[12] ^= 0xd43;
				String msg = StringCodec.encryptString4(chars, 21297 << 16 | 30206);
				MainCanvas.showActionDialog(msg, new BuyConfirmAction(this));
			} else {
				ItemSlot slot = (ItemSlot) MenuState.slots.elementAt(owner.host.slotIndex);
				if (MenuState.canBuy(slot.itemId)) {
					MenuState.thirdSlot = slot;
				} else if (MenuState.canSell(slot.itemId)) {
					MenuState.secondSlot = slot;
				} else if (MenuState.canUse(slot.itemId)) {
					MenuState.selectedSlot = slot;
				}
			}
		}
	}
}
