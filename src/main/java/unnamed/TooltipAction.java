/*
 * Shows a tooltip for a timed item at its slot's cell, 18 px per column and row, and does nothing
 * when the name is empty. Kind 0 joins the prefix, suffix and name. Other kinds join the prefix,
 * the name and the minutes left, computed from startTime and durationMinutes.
 */
package unnamed;

public final class TooltipAction implements Action {

	private InventoryScreen2 screen;
	private final TimedItem info;
	private final int slotIndex;
	TooltipAction(InventoryScreen2 screen, TimedItem info, int slotIndex) {
		this.screen = screen;
		this.info = info;
		this.slotIndex = slotIndex;
	}

	public final void execute() {
		if(!this.info.name.equals("")) {
			// the label texts are stored scrambled and decoded on use
			if(this.info.kind == 0) {
				// The head is the prefix, a decoded separator and then the suffix; it is joined
				// with the name by Unit.joinWith.
				StringBuffer buffer = new StringBuffer(String.valueOf(this.info.prefix));
				char[] text = "".toCharArray();
				text[2] ^= 0x4e65;
				String head = buffer.append(LayoutWorker.decodeString(text, 11668 << 16 | 0x2ce7)).append(this.info.suffix).toString();
				char[] text1 = "".toCharArray();
				text1[0] ^= 0x3b5a;
				StringBuffer line = new StringBuffer(String.valueOf(Unit.joinWith(head, LayoutWorker.decodeString(text1, 4210 << 16 | 0x49da))));
				char[] text2 = "".toCharArray();
				text2[0] ^= 0x4a22;
				// With 5 columns, slot 7 lands at x = 2 * 18 = 36 and y = 1 * 18 = 18.
				InventoryScreen2.showTextAt(this.screen, line.append(Unit.joinWith(this.info.name, LayoutWorker.decodeString(text2, 10196 << 16 | 0x62a8))).toString(), this.slotIndex % this.screen.columns * 18, this.slotIndex / this.screen.columns * 18);
				return;
			}
			// minutes left of the running duration
			long arrivalTime = this.info.durationMinutes - (System.currentTimeMillis() - this.info.startTime) / 60000L;
			char[] text = "".toCharArray();
			text[0] ^= 0x223e;
			StringBuffer buffer = new StringBuffer(String.valueOf(Unit.joinWith(this.info.prefix, LayoutWorker.decodeString(text, 26625 << 16 | 0x3fb1))));
			char[] text1 = "".toCharArray();
			text1[0] ^= 0x1cb6;
			StringBuffer line = buffer.append(Unit.joinWith(this.info.name, LayoutWorker.decodeString(text1, 22179 << 16 | 0x40d1)));
			char[] text2 = "".toCharArray();
			text2[2] ^= 0x3735;
			StringBuffer timeText = new StringBuffer(LayoutWorker.decodeString(text2, 12573 << 16 | 0x71cf)).append(arrivalTime);
			char[] text3 = "".toCharArray();
			text3[1] ^= 0x3f47;
			String time = timeText.append(LayoutWorker.decodeString(text3, 30636 << 16 | 0x67da)).toString();
			char[] text4 = "".toCharArray();
			text4[0] ^= 0x2286;
			InventoryScreen2.showTextAt(this.screen, line.append(Unit.joinWith(time, LayoutWorker.decodeString(text4, 21407 << 16 | 0x3e06))).toString(), this.slotIndex % this.screen.columns * 18, this.slotIndex / this.screen.columns * 18);
		}
	}
}
