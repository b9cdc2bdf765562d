package unnamed;

// one tile of a map's layer drawn over the terrain (see GameConfig)
public final class MapCell {
	public short x;
	public short y;
	public short tile;
}
