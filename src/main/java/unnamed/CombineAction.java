/*
 * Checks the inventory screen's selection and submits a combine request to the Controller. It
 * needs at least 5 items by countItems(true) and at least alignment by countItems(false);
 * otherwise it shows a text and stops. It then gathers the filled slots with slot 2 first and
 * packs the equipped counts into a six-byte table, then submits both and shows a prompt. Finally
 * it empties the slots and the equipped list and runs the right command's action.
 */
package unnamed;

import java.util.Vector;

public final class CombineAction implements Action {

	private InventoryScreen2 screen;
	CombineAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		if(this.screen.countItems(true) < 5) {
			// messages are stored scrambled and decoded on use
			char[] text = "".toCharArray();
			text[8] ^= 0x3a2d;
			GameScreen2.showText(LayoutWorker.decodeString(text, 22390 << 16 | 0x1e92));
			return;
		}
		// The message is built from decoded text, then the alignment value, then more decoded
		// text.
		if(this.screen.countItems(false) < InventoryScreen2.alignment) {
			char[] text = "".toCharArray();
			text[15] ^= 0x5645;
			StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(text, 26863 << 16 | 0x1ce1)).append(InventoryScreen2.alignment);
			char[] text1 = "".toCharArray();
			text1[5] ^= 0x14fa;
			GameScreen2.showText(buffer.append(LayoutWorker.decodeString(text1, 8455 << 16 | 0x7992)).toString());
			return;
		}
		// slot 2 goes first, then the other filled slots
		Vector slots = new Vector();
		if(InventoryScreen2.getItemSlots(this.screen)[2] != null) {
			slots.addElement(InventoryScreen2.getItemSlots(this.screen)[2]);
		}
		for(int index = 0; index < InventoryScreen2.getItemSlots(this.screen).length; index++) {
			if(index != 2 && InventoryScreen2.getItemSlots(this.screen)[index] != null) {
				slots.addElement(InventoryScreen2.getItemSlots(this.screen)[index]);
			}
		}
		// the last character of the slot name is the 1-based position in the count table
		byte[] equip = new byte[6];
		int radio = this.screen.equipped.size();
		for(int i = 0; i < radio; i++) {
			ItemDefinition def;
			String lbl = (def = GameAssets.findEntry(((BagEntry)this.screen.equipped.elementAt(i)).itemId)).slotName.substring(def.slotName.length() - 1);
			// A slot name ending in 3 writes to equip[2]; only the digits 1 to 6 fit the table,
			// and the count is narrowed to a byte.
			equip[Integer.parseInt(lbl) - 1] = (byte)((BagEntry)this.screen.equipped.elementAt(i)).count;
		}
		Controller.getInstance().submit(slots, equip);
		char[] text = "".toCharArray();
		text[2] ^= 0x2103;
		GameScreen2.showPrompt(LayoutWorker.decodeString(text, 4400 << 16 | 0x3eef), false);
		// Slots and equipped entries are cleared only after submit has received them.
		for(int j = 0; j < InventoryScreen2.getItemSlots(this.screen).length; j++) {
			InventoryScreen2.getItemSlots(this.screen)[j] = null;
		}
		if(this.screen.equipped != null) {
			this.screen.equipped.removeAllElements();
		}
		this.screen.rightCommand.action.execute();
	}
}
