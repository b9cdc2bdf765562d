package unnamed;

// one kind of consumable the player holds: how many, how many are spent, and its picture
public final class ItemStock {

	public String name;

	public String info;

	public int total;

	public int used;

	public boolean enabled;

	public short iconOffset;

	public int icon;

	public long cooldown;

	public ItemStock() {
		this.name = "";
		this.info = "";
		this.enabled = true;
	}
}
