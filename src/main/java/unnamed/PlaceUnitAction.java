/*
 * Moves a unit from the screen's item list into a slot. The unit's ownerId must be at least 30 and
 * within 5 of categoryI (categoryI 40 accepts 35 to 45), and its kind must equal layoutMode;
 * otherwise a text is shown. The layout is reset in every case.
 */
package unnamed;

public final class PlaceUnitAction implements Action {

	private InventoryScreen2 screen;
	private final Unit item;
	PlaceUnitAction(InventoryScreen2 screen, Unit item) {
		this.screen = screen;
		this.item = item;
	}

	public final void execute() {
		if(this.item.ownerId >= 30 && this.item.ownerId <= InventoryScreen2.categoryI + 5 && this.item.ownerId >= InventoryScreen2.categoryI - 5 && this.item.kind == InventoryScreen2.layoutMode) {
			// Slot 2 fills first, and only with a unit whose sizeIndex equals categoryK; after
			// that, units go to the first empty slot, and nothing moves when all are full.
			if(InventoryScreen2.getItemSlots(this.screen)[2] != null) {
				for(int i = 0; i < InventoryScreen2.getItemSlots(this.screen).length; i++) {
					if(InventoryScreen2.getItemSlots(this.screen)[i] == null) {
						InventoryScreen2.getItemSlots(this.screen)[i] = this.item;
						this.screen.items.removeElement(this.item);
						break;
					}
				}
			}
			else if(InventoryScreen2.categoryK == this.item.sizeIndex) {
				InventoryScreen2.getItemSlots(this.screen)[2] = this.item;
				this.screen.items.removeElement(this.item);
			}
		}
		else {
			// messages are stored scrambled and decoded on use
			char[] text = "".toCharArray();
			text[33] ^= 0x2ac0;
			GameScreen2.showText(LayoutWorker.decodeString(text, 29010 << 16 | 0x5e23));
		}
		this.screen.resetLayout(1);
	}
}
