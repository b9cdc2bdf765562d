/*
 * Handles a press on a grid cell by moving units and bag items between the grid's owned list, its
 * side list and the shared Unit2.pendingEntries queue, telling the controller about each change.
 * Slot 4 either selects an owned unit or moves one item from a side entry into the pending queue.
 * When the slot is not 4, index 1 clears the selection and any other index sends a pending item
 * back to the side list. Every branch that does not return early then recomputes the column count,
 * the cursor and the horizontal scroll limit.
 */
package unnamed;

public final class SlotActionCommand implements Action
{

	//GridMenu
	private GridMenu game;
	private final int slot;
	/**
	 * For slot 4 the index covers owned items first and side items after them: with 3 owned units,
	 * index 5 means side entry 2.
	 */
	private final int index;

	SlotActionCommand(GridMenu game, int slot, int index)
	{
		super();
		this.game = game;
		this.slot = slot;
		this.index = index;
	}

	public final void execute()
	{
		if (this.slot == 4)
		{
			if (this.index < this.game.ownedItems.size())
			{
				Unit unit = (Unit)this.game.ownedItems.elementAt(this.index);
				// A unit with remaining minutes is refused with a message, and the early return
				// skips the layout update at the end.
				if (unit.remainingMinutes > 0)
				{
					char[] cs = "".toCharArray();
					cs[16] ^= 0x4434;
					GameScreen2.showText(CipherTableWorker.decryptString(cs, 20524 << 16 | 0x1d44));
					return;
				}

				// The unit becomes the player's selection only if nothing is selected yet and its
				// showDetails is false. An hp from 3 to 7 then sends a place request; any other hp
				// only fetches the sprite for its range.
				if (GameScreen2.menuScreen.player.selectedUnit == null && unit.showDetails == false)
				{
					GameScreen2.menuScreen.player.selectedUnit = unit;
					UnitStats stats = GameAssets.findUnit((int)unit.templateId);
					// hp stats check
					if (stats.hp < 3 || stats.hp > 7)
					{
						GameStore.getSprite(stats.range);
					}
					else
					{
						// hp stats check
						if (stats.hp < 3 || stats.hp >= 8)
						{
						}
						else
						{
							Controller.getInstance().sendPlace(2, stats.hp, stats.attack, ((byte)0));
							GameScreen2.showNotice();
						}
					}
				}
				// The grid index and sendSelect are applied even when the unit was not made the
				// player's selectedUnit above.
				GridMenu.setSelectedIndex(this.game, this.index);
				Controller.getInstance().sendSelect(unit.hitPoints);
			}
			else
			{
				// The pending queue takes at most 8 entries, so a ninth item is refused with a
				// message.
				if (Unit2.pendingEntries.size() >= 8)
				{
					char[] cs = "".toCharArray();
					cs[12] ^= 0x2f26;
					GameScreen2.showText(CipherTableWorker.decryptString(cs, 28548 << 16 | 0x6409));
					return;
				}
				
				// A side index past the end of both lists falls through to the layout update and
				// changes nothing else.
				int sideIndex = this.index - this.game.ownedItems.size();
				if (sideIndex < this.game.sideItems.size())
				{
					BagEntry entry = (BagEntry)this.game.sideItems.elementAt(sideIndex);
					InventorySlot localInventory = new InventorySlot(entry.id);
					localInventory.itemId = entry.itemId;
					int flag = 0;
					// flag 1 blocks the move when the item type at GridMenu.stateIndex is 21 and
					// the queue is empty, for item ids up to 7 and for 155 and 156.
					if (InventoryScreen2.itemTypes[GridMenu.stateIndex] == 21 && Unit2.pendingEntries.size() == 0)
					{
						// inventory code check
						if (localInventory.itemId <= 7 || localInventory.itemId == 155 || localInventory.itemId == 156)
						{
							flag = 1;
						}
					}
					
					if (flag == 0)
					{
						// inventory type check
						if (Enemy2.countPrimaryItems() >= 1 && entry.itemId < 5)
						{
							char[] cs = "".toCharArray();
							cs[9] ^= 0x5668;
							GameScreen2.showText(CipherTableWorker.decryptString(cs, 26780 << 16 | 0x54ba));
							return;
						}
						else
						{
							// inventory type check
							if (Enemy2.countSecondaryItems() < 1 || entry.itemId < 8 || entry.itemId == 155 || entry.itemId == 156)
							{
								Unit2.pendingEntries.addElement(localInventory);
								// One unit leaves the stack, and an emptied stack is removed from
								// the side list, which shrinks the column count computed below.
								--entry.count;
								if (entry.count == 0)
								{
									this.game.sideItems.removeElement(entry);
								}
								
								// sendMove gets 0 here and 1 when an item comes back out of the
								// queue.
								Controller.getInstance().sendMove(localInventory.key, ((byte)0));
							}
							else
							{
								char[] cs = "".toCharArray();
								cs[38] ^= 0x50e3;
								GameScreen2.showText(CipherTableWorker.decryptString(cs, 4108 << 16 | 0xccf));
								return;
							}
						}
					}
					else
					{
						char[] cs = "".toCharArray();
						cs[12] ^= 0x56f5;
						GameScreen2.showText(CipherTableWorker.decryptString(cs, 5830 << 16 | 0xc58));
					}
				}
			}
		}
		else
		{
			// if slot is 1
			if (this.index == 1)
			{
				// A value of -1 means nothing is selected. Otherwise the selected unit is sent
				// again, and both the grid index and the player's selectedUnit are cleared.
				if (GridMenu.getSelectedIndex(this.game) != -1)
				{
					Unit unit2 = (Unit)this.game.ownedItems.elementAt(GridMenu.getSelectedIndex(this.game));
					Controller.getInstance().sendSelect(unit2.hitPoints);
					GridMenu.setSelectedIndex(this.game, -1);
					GameScreen2.menuScreen.player.selectedUnit = null;
				}
			}
			else
			{
				// Each slot covers two queue positions: slot 1 with index 3 maps to 2 + 1 = 3.
				int pendingIndex = (this.slot << 1) + this.index / 2;
				if (pendingIndex < Unit2.pendingEntries.size())
				{
					InventorySlot localInventory2 = (InventorySlot)Unit2.pendingEntries.elementAt(pendingIndex);
					Unit2.pendingEntries.removeElement(localInventory2);
					int flag2 = 0;
					int count = this.game.sideItems.size();
					int i;
					// The returned item joins an existing side entry with the same itemId, or
					// becomes a new entry with a count of 1 keyed by the pending key.
					for (i = 0; true; ++i)
					{
						if (i >= count)
						{
							break;
						}
						else
						{
							BagEntry entry2 = (BagEntry)this.game.sideItems.elementAt(i);
							if (entry2.itemId == localInventory2.itemId)
							{
								++entry2.count;
								flag2 = 1;
								break;
							}
						}
					}
					
					if (flag2 == 0)
					{
						BagEntry entry3 = new BagEntry(localInventory2.itemId);
						entry3.id = localInventory2.key;
						entry3.count = 1;
						this.game.sideItems.addElement(entry3);
					}
					
					Controller.getInstance().sendMove(localInventory2.key, ((byte)1));
				}
			}
		}
	
		// Row and column are taken with the old column count before it is recomputed, so the
		// cursor keeps its row and column.
		int column = this.game.cursor % this.game.columns;
		int row = this.game.cursor / this.game.columns;
		// The column count is owned plus side entries, with a minimum of 6; for example, 4 owned
		// and 5 side entries give 9. A column past the new width is clamped to the last column.
		this.game.columns = this.game.ownedItems.size() + this.game.sideItems.size();
		if (this.game.columns < 6)
		{
			this.game.columns = 6;
		}
		
		if (column >= this.game.columns)
		{
			column = this.game.columns - 1;
		}
		
		this.game.cursor = row * this.game.columns + column;
		// With 9 columns, cellWidth 20 and viewWidth 150, maxScrollX is 180 - 150 + 6 = 36, and a
		// negative result is floored at 0.
		GridMenu.maxScrollX = this.game.columns * this.game.cellWidth - this.game.viewWidth + 6;
		if (GridMenu.maxScrollX < 0)
		{
			GridMenu.maxScrollX = 0;
		}
		
		// scrollY and scrollTargetY are both pulled back to the new limit when scrollY is past it.
		if (GridMenu.scrollY > GridMenu.maxScrollX)
		{
			GridMenu.scrollY = GridMenu.scrollTargetY = GridMenu.maxScrollX;
		}
	}
}
