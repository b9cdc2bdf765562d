/*
 * Registers class id 100 when the class loads. Both reset hooks have empty bodies.
 */
package vendor.core;

import unnamed.Static;

public final class Extension {

	static {
		Static.regClass(100);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
