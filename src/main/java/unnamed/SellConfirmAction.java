/*
 * Completes the choice that SellAction prepared: it subtracts template.exp from gold, appends the
 * unit to the grid's pendingActions and shows a message. Gold is not rechecked here; the check is
 * the one SellAction made before prompting.
 */
package unnamed;

public final class SellConfirmAction implements Action
{
	private SellAction sellAction;

	private final UnitStats template;
	private final Unit entry;

	SellConfirmAction(final SellAction sellAction,
					  final UnitStats template,
					  final Unit entry)
	{
		this.sellAction = sellAction;
		this.template = template;
		this.entry = entry;
	}

	public final void execute()
	{
		GameScreen2.menuScreen.player.gold -= this.template.exp;
		this.sellAction.screen.pendingActions
				.addElement(this.entry);
		char[] chars = "".toCharArray();
		chars[3] ^= 0x1ae5;
		GameScreen2.showMessage(LayoutWorker.decodeString(chars, 6684 << 16 | 0x1cd0),
						false);
	}
}
