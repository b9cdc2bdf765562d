/*
 * Applies a confirmed purchase by merging the bought units into the matching entry of the parent
 * grid's pendingActions list, or by appending a new entry, and then deducts the cost from gold or
 * gems. BuyAction creates it with the template to match, the count already held, the typed amount
 * and the priced item. It reaches the grid through buyAction.parent.grid.
 */
package unnamed;

import java.util.Vector;

public final class AddItemAction implements Action
{
	private BuyAction buyAction;

	private final ItemDefinition template;
	private final int quantity;
	private final int unitCount;
	private final ItemDefinition itemInfo;

	AddItemAction(final BuyAction buyAction,
				  final ItemDefinition template,
				  final int quantity,
				  final int unitCount,
				  final ItemDefinition itemInfo)
	{
		this.buyAction = buyAction;
		this.template = template;
		this.quantity = quantity;
		this.unitCount = unitCount;
		this.itemInfo = itemInfo;
	}

	public final void execute()
	{
		boolean found = false;
		final Vector li;
		final int amountToAdd;
		ItemDefinition existing;
		int i;

		// Scans pendingActions for an ItemDefinition whose range equals the template's range;
		// entries are matched by range alone and every element is read as an ItemDefinition.
		for (i = 0,
				amountToAdd = (li = this.buyAction.parent.grid.pendingActions)
						.size(); i < amountToAdd; ++i)
		{
			existing = (ItemDefinition)this.buyAction.parent.grid.pendingActions
					.elementAt(i);

			if (existing.range != this.template.range)
			{
				continue;
			}
			// Caps the combined stack at 300 (existing speed plus held quantity plus new units).
			// For example 250 + 30 + 25 = 305 rejects the purchase, which returns before any entry
			// or currency changes.
			if (existing.speed + this.quantity + this.unitCount > 300)
			{
				char[] chars = "".toCharArray();
				chars[24] ^= 0x7c8c;
				GameScreen2
						.showText(LayoutWorker.decodeString(chars, 21774 << 16 | 0x781b));
				return;
			}

			// The matching entry keeps its count in the speed field, so only the newly bought
			// units are added to it.
			existing.speed += (short)this.unitCount;
			found = true;
			break;
		}

		// No entry with this range exists, so a new ItemDefinition is appended that carries only
		// the range and the bought count.
		if (!found)
		{
			final ItemDefinition newItem = new ItemDefinition();
			newItem.range = this.template.range;
			newItem.speed = (short)this.unitCount;
			this.buyAction.parent.grid.pendingActions
					.addElement(newItem);
		}

		// Priority 0 charges gold and any other priority charges gems, with uses as the unit
		// price: 5 units at 12 cost 60.
		if (this.itemInfo.priority == 0)
		{
			GameScreen2.menuScreen.player.gold -= this.itemInfo.uses
					* this.unitCount;
		}
		else
		{
			GameScreen2.menuScreen.player.gems -= this.itemInfo.uses
					* this.unitCount;
		}

		char[] chars = "".toCharArray();
		chars[13] ^= 0xc18;
		GameScreen2.showText(LayoutWorker.decodeString(chars, 4397 << 16 | 0x6897));
	}
}
