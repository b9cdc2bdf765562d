/*
 * Plain shop record with an id, a state byte and a title. The title starts as an empty string
 * rather than null.
 */
package unnamed;

public final class Shop {

	public int id;

	public byte state;

	public String title;

	static {
		// The static block registers class slot 42 with Static.
		Static.regClass(42);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Shop() {
		this.title = "";
	}

	public final String getTitle() {
		return this.title;
	}

	public static void clears() {
	}
}
