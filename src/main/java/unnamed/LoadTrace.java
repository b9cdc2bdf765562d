/*
 * Holds at most one pending tile load, item image load and icon load, each marked absent by -1.
 * loadNext runs whichever are set, tile first, and resets each one so it runs only once.
 */
package unnamed;

import java.io.IOException;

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

	public final void loadNext() {
		// Only col is checked, so a tile load uses whatever layer and row hold at that moment.
		if (this.col != -1) {
			GameAssets.loadTile(this.layer, this.row, this.col);
			this.col = -1;
			this.row = -1;
			this.layer = -1;
		}
		if (this.itemIndex != -1) {
			GameAssets.loadItemImage(this.itemIndex);
			this.itemIndex = -1;
		}
		if (this.imageIndex != -1) {
			try {
				// An IOException is swallowed and the index is still cleared, so a failed icon
				// load is not retried.
				GameAssets.loadIcons(this.imageIndex);
			} catch (IOException e) {
			}
			this.imageIndex = -1;
		}
	}
}
