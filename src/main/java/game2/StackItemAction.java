/*
 * Moves one unit of a stock item into the panel's selection. It decrements the stock and removes
 * the stock item when its count reaches zero.
 */
package game2;

public final class StackItemAction implements Action {
	private InventoryPanel panel;
	private final ItemEffect item;
	StackItemAction(final InventoryPanel inventoryPanel, final ItemEffect item) {
		this.panel = inventoryPanel;
		this.item = item;
	}

	public final void run() {
		// With six or more selected entries, or the panel already at maxItems, nothing changes.
		if (panel.selected.size() < 6) {
			if (panel.countItems(false) >= InventoryPanel.maxItems) {
				final char[] cs = "".toCharArray();
				cs[24] ^= 0x2f77;
				GameCanvas.showMessage(StringDecoder.decode(cs, 6197 << 16 | 0x2c95));
				return;
			}
			item.count--;
			if (item.count <= 0) panel.stock.removeElement(item);
			// A fresh copy with the item's id is appended first. The loop below then raises the
			// count of the first selected entry with that id, so an existing stack grows by one.
			final ItemEffect itemEffect = new ItemEffect(item.kind);
			itemEffect.id = item.id;
			panel.selected.addElement(itemEffect);
		} else {
			return;
		}
		boolean newSlot = false;
		for (int i = 0, size = panel.selected.size(); i < size; i++) {
			final ItemEffect f = ((ItemEffect) panel.selected.elementAt(i));
			if (f.id == item.id) {
				f.count++;
				newSlot = true;
				break;
			}
		}
		// Walks backwards so that removing an entry does not shift entries not yet checked. This
		// sweeps out any entry left at count 0.
		for (int i = panel.selected.size() - 1; i >= 0; i--) {
			final ItemEffect f = ((ItemEffect) panel.selected.elementAt(i));
			if (f.count == 0) {
				panel.selected.removeElement(f);
			}
		}
		if (newSlot == false) {
			final ItemEffect itemEffect = new ItemEffect(item.id);
			ItemEffect.copy(item, itemEffect);
			itemEffect.count = 1;
			panel.selected.addElement(itemEffect);
		}
	}
}
