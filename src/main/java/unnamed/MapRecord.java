/*
 * Value holder pairing a short code with an id and a num.
 */
package unnamed;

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
