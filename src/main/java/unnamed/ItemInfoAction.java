/*
 * Builds a popup that describes an item and opens it on the grid at the cell of slot. The text has
 * three parts, slotName, label and a price line, each passed through Unit.joinWith with its own
 * separator. The price line is the unit price uses followed by a currency word: one for priority 0
 * and another for any other priority.
 */
package unnamed;

public final class ItemInfoAction implements Action
{
	private GridMenu screen;

	private final ItemDefinition item;
	private final int slot;

	ItemInfoAction(GridMenu screen,
				   final ItemDefinition item,
				   final int slot)
	{
		this.screen = screen;
		this.item = item;
		this.slot = slot;
	}

	public final void execute()
	{
		final StringBuffer buffer = new StringBuffer();
		char[] nameSeparator = "".toCharArray();
		nameSeparator[0] ^= 0x6226;
		buffer
				.append(Unit
						.joinWith(
								this.item.slotName,
								LayoutWorker.decodeString(nameSeparator, 23566 << 16 | 0x3838)));
		char[] labelSeparator = "".toCharArray();
		labelSeparator[0] ^= 0x5254;
		buffer
				.append(Unit
						.joinWith(
								this.item.label,
								LayoutWorker.decodeString(labelSeparator, 16994 << 16 | 0x2049)));

		char[] pricePrefix = "".toCharArray();
		pricePrefix[3] ^= 0x4c26;
		char[] firstCurrency = "".toCharArray();
		firstCurrency[0] ^= 0x370c;
		char[] secondCurrency = "".toCharArray();
		secondCurrency[5] ^= 0x6186;
		// For example, uses 30 with priority 0 yields the prefix, then 30, then the first currency
		// word.
		final StringBuffer append = new StringBuffer(
				LayoutWorker.decodeString(pricePrefix, 23777 << 16 | 0x4744))
				.append(this.item.uses)
				.append(this.item.priority == 0
						? LayoutWorker.decodeString(firstCurrency, 25666 << 16 | 0x3d2d)
						: LayoutWorker.decodeString(secondCurrency, 20458 << 16 | 0x5a4e));

		char[] priceSeparator = "".toCharArray();
		priceSeparator[0] ^= 0x7d65;
		buffer
				.append(Unit
						.joinWith(
								append.toString(),
								LayoutWorker.decodeString(priceSeparator, 18317 << 16 | 0x3a54)));
		// slot becomes pixel coordinates as column times 18 and row times 18, matching the
		// placement BuyAction uses for its cursor.
		GridMenu.callOpenPopup(this.screen, buffer.toString(), this.slot
				% this.screen.columns * 18, this.slot
				/ this.screen.columns * 18);
	}
}
