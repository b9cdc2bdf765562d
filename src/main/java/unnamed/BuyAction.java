/*
 * Reads the amount typed into the game input and checks that the player can pay for it. On success
 * it asks for confirmation with a summary whose accepted action is an AddItemAction. The item
 * argument supplies the unit price (uses) and the currency (priority), slot is passed on as the
 * template for stack matching, and count is the quantity already held.
 */
package unnamed;

public final class BuyAction implements Action
{
	/**
	 * Package-visible so that AddItemAction can reach the grid through parent.grid.
	 */
	final SlotPlaceAction parent;

	private final ItemDefinition item;
	private final ItemDefinition slot;
	private final int count;

	BuyAction(final SlotPlaceAction parent,
			  final ItemDefinition item,
			  final ItemDefinition slot,
			  final int count)
	{
		this.parent = parent;
		this.item = item;
		this.slot = slot;
		this.count = count;
	}

	public final void execute()
	{
		try
		{
			final int amount;

			// A negative amount ends without a message; text that is not an integer throws
			// NumberFormatException, which the catch below handles.
			if ((amount = Integer.parseInt(GameScreen2.game.input
					.getText())) < 0)
			{
				return;
			}
			// Cost is uses times amount, compared with gold when priority is 0 and with gems when
			// it is 1; for example uses 20 and amount 4 need 80. Any other priority skips this
			// check.
			if ((this.item.priority == 0 && this.item.uses * amount > GameScreen2.menuScreen.player.gold)
					|| (this.item.priority == 1 && this.item.uses * amount > GameScreen2.menuScreen.player.gems))
			{
				char[] chars = "".toCharArray();
				chars[2] ^= 0x7630;
				// The popup is anchored at the pixel cell of the cursor: with 5 columns, cursor 7
				// gives x = 2 * 18 = 36 and y = 1 * 18 = 18.
				GridMenu
						.callOpenPopup(
										this.parent.grid,
										LayoutWorker.decodeString(chars, 29419 << 16 | 0x745c),
										this.parent.grid.cursor
												% this.parent.grid.columns * 18,
										this.parent.grid.cursor
												/ this.parent.grid.columns * 18);
				return;
			}

			char[] prefix = "".toCharArray();
			prefix[10] ^= 0x65f8;
			char[] nameSeparator = "".toCharArray();
			nameSeparator[0] ^= 0x2bcd;
			char[] priceSeparator = "".toCharArray();
			priceSeparator[2] ^= 0x7622;
			char[] firstCurrency = "".toCharArray();
			firstCurrency[0] ^= 0x1726;
			char[] secondCurrency = "".toCharArray();
			secondCurrency[2] ^= 0x176e;
			char[] suffix = "".toCharArray();
			suffix[6] ^= 0x47b8;

			// The confirmation text carries the amount, the item's slotName and the total price,
			// with a currency word chosen by priority. The AddItemAction receives slot as its
			// template, count as the held quantity and amount as the units to add.
			GameScreen2.showAction(
							new StringBuffer(
									LayoutWorker.decodeString(prefix, 8104 << 16 | 0x31e0))
									.append(amount)
									.append(LayoutWorker.decodeString(nameSeparator, 15557 << 16 | 0x6fe7))
									.append(this.item.slotName)
									.append(LayoutWorker.decodeString(priceSeparator, 3338 << 16 | 0x6549))
									.append(this.item.uses * amount)
									.append(this.item.priority == 0
											? LayoutWorker.decodeString(firstCurrency, 29468 << 16 | 0x7857)
											: LayoutWorker.decodeString(secondCurrency, 1884 << 16 | 0x2bc3))
									.append(LayoutWorker.decodeString(suffix, 30992 << 16 | 0x7c71))
									.toString(),
							new AddItemAction(this, this.slot, this.count, amount, this.item));
		}
		catch (final Exception ex)
		{
			// Any exception from parsing or from building the message ends here and is reported as
			// text instead of propagating.
			char[] chars = "".toCharArray();
			chars[15] ^= 0x52fe;
			GameScreen2.showText(LayoutWorker.decodeString(chars, 5967 << 16 | 0x48f1));
		}
	}
}
