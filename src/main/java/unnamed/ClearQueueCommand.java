/*
 * Asks before clearing the grid's slots list. With fewer than three slots it only shows a message;
 * otherwise it shows a prompt built from decoded text around a formatted time and passes
 * ClearQueueConfirmCommand as the action to run on confirm.
 */
package unnamed;

public final class ClearQueueCommand implements Action
{

	//GridMenu
	final GridMenu game;

	ClearQueueCommand(GridMenu game)
	{
		super();
		this.game = game;
	}

	public final void execute()
	{
		if (this.game.slots.size() < 3)
		{
			char[] cs = "".toCharArray();
			cs[1] ^= 0x3b24;
			GameScreen2.showText(CipherTableWorker.decryptString(cs, 12973 << 16 | 0x22ba));
			return;
		}
		else
		{
			char[] cs = "".toCharArray();
			cs[5] ^= 0x3787;
			StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 22781 << 16 | 0x451e)).append(GameScreen2.formatTime(0L));
			char[] cs1 = "".toCharArray();
			cs1[5] ^= 0x220e;
			GameScreen2.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 22257 << 16 | 0x388e)).toString(), new ClearQueueConfirmCommand(this));
			
			return;
		}
	}

}
