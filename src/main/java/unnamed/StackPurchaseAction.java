/*
 * Runs when the amount dialog from SlotClickAction is confirmed. It parses the typed amount and
 * compares uses × amount with gold for priority 0 or gems for priority 1, showing a message at the
 * slot on shortfall. Otherwise it shows a summary paired with an AddStackAction that performs the
 * purchase.
 */
package unnamed;

public final class StackPurchaseAction implements Action {
	final SlotClickAction panel;
	private final ItemDefinition stack;
	private final ItemDefinition target;
	private final int index;

	StackPurchaseAction(SlotClickAction panel, ItemDefinition stack, ItemDefinition target, int index) {
		this.panel = panel;
		this.stack = stack;
		this.target = target;
		this.index = index;
	}

	public final void execute() {
		try {
			int amount;
			// A negative amount returns with no message while zero passes; non-numeric text throws
			// NumberFormatException, handled by the catch below.
			if ((amount = Integer.parseInt(GameScreen2.game.input.getText())) < 0) {
				return;
			}

			String currency;
			// With uses 10, amount 7 and gold 60, 70 > 60 rejects; a priority other than 0 or 1
			// passes both checks.
			if (this.stack.priority == 0 && this.stack.uses * amount > GameScreen2.menuScreen.player.gold || this.stack.priority == 1 && this.stack.uses * amount > GameScreen2.menuScreen.player.gems) {
				SlotClickAction clickAction = this.panel;
				char[] chars = "".toCharArray();
				chars[2] ^= 6040;
				InventoryScreen2.showTextAt(clickAction.panel, CipherTableWorker.decryptString(chars, 16136 << 16 | 2789), this.panel.panel.selectedIndex % this.panel.panel.columns * 18, this.panel.panel.selectedIndex / this.panel.panel.columns * 18);
			} else {
				char[] chars2 = "".toCharArray();
				chars2[1] ^= 7944;
				// The summary reads amount, slot name, total price uses × amount, currency word,
				// each joined by decoded pieces.
				StringBuffer text = (new StringBuffer(CipherTableWorker.decryptString(chars2, 22144 << 16 | 15470))).append(amount);
				char[] chars3 = "".toCharArray();
				chars3[0] ^= 32728;
				StringBuffer text2 = text.append(CipherTableWorker.decryptString(chars3, 30847 << 16 | 22437)).append(this.stack.slotName);
				char[] chars4 = "".toCharArray();
				chars4[1] ^= 21007;
				StringBuffer text3 = text2.append(CipherTableWorker.decryptString(chars4, 23620 << 16 | 3465)).append(this.stack.uses * amount);
				if (this.stack.priority == 0) {
					char[] chars5 = "".toCharArray();
					chars5[0] ^= 9425;
					currency = CipherTableWorker.decryptString(chars5, 3557 << 16 | 12354);
				} else {
					char[] chars6 = "".toCharArray();
					chars6[1] ^= 1944;
					currency = CipherTableWorker.decryptString(chars6, 24619 << 16 | 29324);
				}

				StringBuffer text4 = text3.append(currency);
				char[] chars7 = "".toCharArray();
				chars7[6] ^= 27624;
				String message = text4.append(CipherTableWorker.decryptString(chars7, 11348 << 16 | 32512)).toString();
				// target, the selected entry, becomes AddStackAction's stack for the range match;
				// this.stack becomes its source, whose uses and priority set the charge.
				GameScreen2.showAction(message, new AddStackAction(this, this.target, this.index, amount, this.stack));
			}
		} catch (Exception e) {
			char[] chars8 = "".toCharArray();
			chars8[16] ^= 11046;
			GameScreen2.showText(CipherTableWorker.decryptString(chars8, 2111 << 16 | 18929));
		}
	}
}
