/*
 * Registers class slot 5 with Static and has empty static setup and teardown hooks.
 */
package unnamed;

public final class Quest {

	static {
		Static.regClass(5);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
