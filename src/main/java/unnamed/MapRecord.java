package unnamed;

// what a map's marked tiles lead to (see GameConfig.recordAt)
public final class MapRecord {
	public short code;
	public int id;
	public int num;

	public MapRecord(short code, int id, int num) {
		this.code = code;
		this.id = id;
		this.num = num;
	}
}
