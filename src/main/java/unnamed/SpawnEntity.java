/*
 * Registers class id 20 with Static on load; its init and clear hooks do nothing.
 */
package unnamed;

public final class SpawnEntity {

	static {
		Static.regClass(20);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
