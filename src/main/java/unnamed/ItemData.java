/*
 * Holds an item's name, tooltip and amount, setting cols, rows and layers all to 2 when size
 * equals one decoded string and to 3 otherwise; slot starts at 0.
 */
package unnamed;

public final class ItemData {
	public String name;
	public String tooltip;
	public short cols;
	public short rows;
	public short layers;
	public short amount;
	public short slot;

	public ItemData(byte type, String name, String size, String extra, String extra2, String tooltip, int amount, int extraCount) {
		this.name = name;
		this.tooltip = tooltip;
		char[] chars = "".toCharArray();
		chars[1] ^= 23835;
		if (size.equals(CipherTableWorker.decryptString(chars, 29636 << 16 | 13983))) {
			this.cols = 2;
			this.rows = 2;
			this.layers = 2;
		} else {
			this.cols = 3;
			this.rows = 3;
			this.layers = 3;
		}

		this.amount = (short) amount;
		this.slot = 0;
	}
}
