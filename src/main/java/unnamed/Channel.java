package unnamed;

// the market of one kind of unit: its price, how it sells and when that changes
public final class Channel {

	public short price;

	public int status;

	public long time;
}
