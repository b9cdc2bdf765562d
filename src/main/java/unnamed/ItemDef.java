/*
 * Plain record of an item's name, level and value type.
 */
package unnamed;

public final class ItemDef {

	public String name;

	public byte level;

	public byte valueType;

	public ItemDef(final String name, final byte level, final byte valueType) {
		this.name = name;
		this.level = level;
		this.valueType = valueType;
	}
}
