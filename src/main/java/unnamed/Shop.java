package unnamed;

import java.util.Vector;

public final class Shop {

	public int id;

	public byte state;

	public int tabIndex;

	public String title;

	public Vector leftItems;

	public Vector rightItems;

	static {
		Static.regClass(42);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Shop() {
		this.title = "";
		this.leftItems = new Vector();
		this.rightItems = new Vector();
	}

	public final String getTitle() {
		return this.title;
	}

	public static void clears() {
	}
}
