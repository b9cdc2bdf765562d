/*
 * Builds a tooltip for the definition that findSecondaryEntry returns for the slot's range. It
 * holds the slotName and label, the uses count, and a state word chosen by priority, joined with
 * decoded separators through Unit.joinWith. The tooltip is shown at the index's cell on the 18 px
 * grid.
 */
package unnamed;

public final class TooltipBuilder implements Action {

	private InventoryScreen2 screen;
	private final ItemDefinition slot;
	private final int index;
	TooltipBuilder(InventoryScreen2 screen, ItemDefinition slot, int index) {
		this.screen = screen;
		this.slot = slot;
		this.index = index;
	}

	public final void execute() {
		Object source = null;
		ItemDefinition data;
		String prefix = (data = GameAssets.findSecondaryEntry(this.slot.range)).slotName;
		// the label texts are stored scrambled and decoded on use
		char[] text = "".toCharArray();
		text[0] ^= 0x6ddd;
		String head = Unit.joinWith(prefix, LayoutWorker.decodeString(text, 19140 << 16 | 0x12a1));
		StringBuffer buffer = new StringBuffer(String.valueOf(head));
		String label = data.label;
		char[] text1 = "".toCharArray();
		text1[0] ^= 0x361f;
		String dash = buffer.append(Unit.joinWith(label, LayoutWorker.decodeString(text1, 25485 << 16 | 0x1139))).toString();
		StringBuffer line = new StringBuffer(String.valueOf(dash));
		char[] text2 = "".toCharArray();
		text2[2] ^= 0x3888;
		StringBuffer countText = new StringBuffer(LayoutWorker.decodeString(text2, 11452 << 16 | 0x7f2f)).append(data.uses);
		char[] text3 = "".toCharArray();
		text3[0] ^= 0x49b8;
		StringBuffer detailText = countText.append(LayoutWorker.decodeString(text3, 26953 << 16 | 0x1d91));
		String state;
		// Priority 0 picks one state text, and any other value picks the other.
		if(data.priority == 0) {
			char[] text4 = "".toCharArray();
			text4[1] ^= 0x5969;
			state = LayoutWorker.decodeString(text4, 21511 << 16 | 0x6e16);
		}
		else {
			char[] text4 = "".toCharArray();
			text4[1] ^= 0x4d8b;
			state = LayoutWorker.decodeString(text4, 28667 << 16 | 0x42da);
		}
		String detail = detailText.append(state).toString();
		char[] text5 = "".toCharArray();
		text5[0] ^= 0x173;
		String tooltip = line.append(Unit.joinWith(detail, LayoutWorker.decodeString(text5, 9403 << 16 | 0x34f4))).toString();
		// With 4 columns, index 12 maps to x = 0 * 18 = 0 and y = 3 * 18 = 54.
		InventoryScreen2.showTextAt(this.screen, tooltip, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
	}
}
