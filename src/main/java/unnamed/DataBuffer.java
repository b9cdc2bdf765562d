/*
 * Registers under id 18; its init and clear hooks hold no state.
 */
package unnamed;

public final class DataBuffer {

	static {
		Static.regClass(18);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
