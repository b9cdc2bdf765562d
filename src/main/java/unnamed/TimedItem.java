/*
 * Item that has an id, kind, name and a duration in minutes, and records when it was created.
 * Prefix and suffix start as empty strings.
 */
package unnamed;

public final class TimedItem {

	public int id;

	public byte kind;

	public String name;

	public String prefix;

	public String suffix;

	public long durationMinutes;

	/**
	 * Wall-clock milliseconds at construction, so elapsed time is currentTimeMillis minus this
	 * value. It is not in minutes like durationMinutes.
	 */
	public long startTime;

	static {
		Static.regClass(7);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public TimedItem(final int id, final byte kind, final String name, final long durationMinutes) {
		this.id = id;
		this.kind = kind;
		this.name = name;
		this.prefix = "";
		this.suffix = "";
		this.durationMinutes = durationMinutes;
		this.startTime = System.currentTimeMillis();
	}

	public static void clears() {
	}
}
