/*
 * Plain data record for an item; the constructor ignores its ItemMenu argument and starts type at
 * 0 with name and description empty.
 */
package unnamed;

public final class ItemRecord
{
	public int itemId;
	public int quantity;
	public int price;
	public byte type;

	public String name;
	public String description;

	public ItemRecord(final ItemMenu itemMenu)
	{
		this.type = 0;
		this.name = "";
		this.description = "";
	}
}
