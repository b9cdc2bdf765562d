package unnamed;

// what is being loaded now: the first missing tile, item image and icon image asked for
public final class LoadTrace {

	public int layer;

	public int row;

	public int col;

	public int itemIndex;

	public int imageIndex;

	public boolean enabled;

	public LoadTrace() {
		this.layer = -1;
		this.row = -1;
		this.col = -1;
		this.itemIndex = -1;
		this.imageIndex = -1;
	}
}
