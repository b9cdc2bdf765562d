/*
 * Shows a confirm prompt backed by NextPageConfirmCommand, but only while the grid cursor is below
 * the number of list entries; otherwise it does nothing.
 */
package unnamed;

public final class NextPageCommand implements Action
{
	
	// GridMenu
	final GridMenu game;

	NextPageCommand(GridMenu game)
	{
		super();
		this.game = game;
	}

	public final void execute()
	{
		if (this.game.cursor < this.game.listEntries.size())
		{
			char[] cs = "".toCharArray();
			cs[6] ^= 0x3292;
			GameScreen2.showAction(LayoutWorker.decodeString(cs, 22872 << 16 | 0x2c6d), new NextPageConfirmCommand(this));
		}
	}
}
