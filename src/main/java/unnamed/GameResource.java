package unnamed;

import java.util.Vector;

// the targets the cannon can shoot at, and the one chosen
public final class GameResource {

	public static Vector items;

	public static int selectedIndex;

	public BaseScreen overlay;

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {
		items = new Vector();
		selectedIndex = -1;
	}

	public static void clears() {
		items = null;
	}
}
