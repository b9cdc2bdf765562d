/*
 * Holds one displayable entry and draws its icon according to type, using value as the lookup key
 * into the matching asset table.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class DrawEntry {
	public byte type;
	public byte scale = (byte) 1;
	public int value;
	public String label;
	public String[] lines;

	public final void draw(Graphics g, int x, int y) {
		try {
			// Only types 3, 4, 6 and 12 draw anything; every other type returns without drawing.
			switch (this.type) {
				case (byte) 3:
					Dialog.drawIcon(g, Assets.getRecord(this.value).iconId, x, y);
					return;
				case (byte) 4:
					Assets.drawLines(g, Inventory.tiles[this.value].tier, x, y, 3);
					return;
				case (byte) 6:
					Assets.drawItem(g, Assets.getItemRecord((short) this.value).spriteId, x, y);
					return;
				case (byte) 12:
					// Type 12 maps value into the icon range by adding 7500, so value 5 draws icon
					// 7505.
					Dialog.drawIcon(g, (short) (this.value + 7500), x, y);
					return;
				default:
					return;
			}
		} catch (Exception e) {
			StringBuffer buffer = new StringBuffer(String.valueOf(this.type));
			char[] chars = "".toCharArray();
			chars[5] ^= 0x4cbe;
			buffer.append(StringDecoder.decode(chars, 30930 << 16 | 0x5858)).append(this.value).toString();
			return;
		}
	}
}
