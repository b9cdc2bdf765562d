package unnamed;

// what the server tells about one kind of value: its name, its tier and how it is written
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
