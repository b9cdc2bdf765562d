/*
 * Applies a confirmed stack purchase. It adds the bought amount to the entry in the extras list
 * (reached through the purchase action's panel chain) whose range matches, or appends a new entry.
 * It then deducts the cost from gold or gems and shows a message.
 */
package unnamed;

public final class AddStackAction implements Action {
	private StackPurchaseAction purchase;
	private final ItemDefinition stack;
	private final int index;
	private final int amount;
	private final ItemDefinition source;

	AddStackAction(StackPurchaseAction purchase, ItemDefinition stack, int index, int amount, ItemDefinition source) {
		this.purchase = purchase;
		this.stack = stack;
		this.index = index;
		this.amount = amount;
		this.source = source;
	}

	public final void execute() {
		boolean found = false;
		int size = this.purchase.panel.panel.extras.size();

		// add to an existing stack of the same kind, which holds at most 300
		for(int i = 0; i < size; ++i) {
			ItemDefinition entry = (ItemDefinition)this.purchase.panel.panel.extras.elementAt(i);
			if (entry.range == this.stack.range) {
				// The cap check adds index (the bag count passed down from SlotClickAction), the
				// entry's current speed and the new amount; 100 + 150 + 60 = 310 exceeds 300, so a
				// message is shown and nothing is charged.
				if (this.index + entry.speed + this.amount > 300) {
					char[] chars = "".toCharArray();
					chars[3] ^= 3631;
					GameScreen2.showText(CipherTableWorker.decryptString(chars, 3272 << 16 | 22484));
					return;
				}

				entry.speed += this.amount;
				found = true;
				break;
			}
		}

		if (!found) {
			// A new entry stores the amount as a short in speed, the same field a later merge adds
			// to.
			ItemDefinition entry = new ItemDefinition();
			entry.range = this.stack.range;
			entry.speed = (short)this.amount;
			this.purchase.panel.panel.extras.addElement(entry);
		}

		// Cost is uses × amount; priority 0 charges gold, any other value charges gems. For
		// example, uses 5 and amount 20 deducts 100.
		if (this.source.priority == 0) {
			GameScreen2.menuScreen.player.gold -= (long)(this.source.uses * this.amount);
		} else {
			GameScreen2.menuScreen.player.gems -= this.source.uses * this.amount;
		}

		char[] chars2 = "".toCharArray();
		chars2[2] ^= 6899;
		GameScreen2.showText(CipherTableWorker.decryptString(chars2, 19708 << 16 | 2203));
	}
}
