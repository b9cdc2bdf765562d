package unnamed;

public class Enemy2 extends Actor {

	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Enemy2() {
	}

	public static void clears() {
	}
}
