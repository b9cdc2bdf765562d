package unnamed;

// the names of the items and the pictures that go with them, as the server sends them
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
