/*
 * Confirm step reached from PurchaseCommand's choice dialog. It checks and adjusts the player's
 * gold, then sends an activate request for id 1 when the current GridMenu mode state is 21, or a
 * deactivate request otherwise, and finishes by showing a notice.
 */
package unnamed;

public final class ChargeCommand implements Action
{

	//PurchaseCommand
	private PurchaseCommand parent;

	ChargeCommand(PurchaseCommand parent)
	{
		super();
		this.parent = parent;
	}

	public final void execute()
	{
		if (GameScreen2.menuScreen.player.gold < 0L)
		{
			char[] cs = "".toCharArray();
			cs[4] ^= 0x14a4;
			GameScreen2.showText(CipherTableWorker.decryptString(cs, 3768 << 16 | 0x935));
			return;
		}
		else
		{
			GameScreen2.menuScreen.player.gold -= 0L;
			if (GridMenu.modeStates[GridMenu.stateIndex] == 21)
			{
				Controller.getInstance().sendActivate(1);
			}
			else
			{
				Controller.getInstance().sendDeactivate(1);
			}
			
			GameScreen2.showNotice();
			return;
		}
	}

}
