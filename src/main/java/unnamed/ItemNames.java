/*
 * Static tables of item names and sprite ids, registered with Static on load; cinitclone resets
 * them to empty arrays and clears nulls them.
 */
package unnamed;

public final class ItemNames {

	public static String[] names;

	public static short[] spriteIds;

	static {
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone() {
		names = new String[0];
		spriteIds = new short[0];
	}

	public static void clears() {
		names = null;
		spriteIds = null;
	}
}
