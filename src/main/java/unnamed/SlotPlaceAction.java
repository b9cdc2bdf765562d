/*
 * Starts a purchase for the grid cell under the cursor. It reads the ItemDefinition at that index
 * of menuScreen.pendingEvents and checks for a free bag slot when the item is not already held. It
 * then opens the game input with a BuyAction and makes that input the overlay. BuyAction later
 * reads the typed amount from the same input.
 */
package unnamed;

public final class SlotPlaceAction implements Action
{
	final GridMenu grid;

	SlotPlaceAction(final GridMenu grid)
	{
		this.grid = grid;
	}

	public final void execute()
	{
		this.grid.closePopup();
		if (GridMenu.isPendingFull(this.grid))
		{
			return;
		}

		ItemDefinition slotDef = (ItemDefinition)GameScreen2.menuScreen
				.pendingEvents.elementAt(this.grid.cursor);
		byte needsBuying;
		final int ownedItem;
		BagEntry bagEntry;

		// An existing bag entry for this range needs no new slot, and its count is passed on to
		// AddItemAction's 300 cap. Without one the count is 0 and a free bag slot is required.
		if ((bagEntry = BagEntry
				.findEntry(slotDef.range)) != null)
		{
			needsBuying = 0;
			ownedItem = bagEntry.count;
		}
		else
		{
			needsBuying = 1;
			ownedItem = 0;
		}

		if (needsBuying != 0 && GameScreen2.menuScreen.player.isBagFull())
		{
			char[] chars = "".toCharArray();
			chars[11] ^= 0x240a;
			GridMenu.callOpenPopup(this.grid, LayoutWorker.decodeString(chars, 21 << 16 | 0x4c21), this.grid.cursor
					% this.grid.columns * 18, this.grid.cursor / this.grid.columns * 18);
			return;
		}

		// Price and currency come from the GameAssets entry for the range, while slotDef remains
		// the template used for stack matching.
		final ItemDefinition priceDef = GameAssets.findEntry(slotDef.range);
		final int currentCount = ownedItem;
		GameLogic game = GameScreen2.game;
		char[] chars = "".toCharArray();
		chars[5] ^= 0x2988;
		game.open(LayoutWorker.decodeString(chars, 2887 << 16 | 0xeab), new BuyAction(this,
				priceDef, slotDef, currentCount), 1, 4, true);
		GameScreen2.overlay = GameScreen2.game;
	}
}
