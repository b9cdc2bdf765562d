package unnamed;

import java.util.Vector;

public final class Catalog {
	public static Vector skillTrees;
	public static Catalog newsNotice;
	public static Catalog eventNotice;
	public static Catalog updateNotice;
	public String heading;
	private String text;

	public final String getText() {
		return this.text;
	}
}
