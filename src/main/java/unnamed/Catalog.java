package unnamed;

import java.util.Vector;

public final class Catalog {
	public static Vector skillTrees;
}
