package unnamed;

/**
 * Plain data holder with price, status and time fields.
 */
public final class Channel {

	public short price;

	public int status;

	public long time;
}
