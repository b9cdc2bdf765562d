/*
 * Mutable record of a stock entry with counts, an icon and a cooldown.
 */
package unnamed;

public final class ItemStock {

	public String name;

	public String info;

	public int total;

	public int used;

	public boolean enabled;

	public int icon;

	public long cooldown;

	/**
	 * Both strings start empty rather than null, and the entry starts enabled.
	 */
	public ItemStock() {
		this.name = "";
		this.info = "";
		this.enabled = true;
	}
}
