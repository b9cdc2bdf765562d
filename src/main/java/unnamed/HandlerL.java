package unnamed;

public final class HandlerL {

	static {
		Static.regClass(41);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
