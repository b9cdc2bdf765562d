/*
 * Purchase entry in the grid menu that acts only when the player has a selected unit. In battle it
 * builds a message from decoded pieces with a 0 inserted after the first one, then offers a choice
 * that runs ChargeCommand on confirm and CloseDialogAction on cancel. Outside battle it shows one
 * of two texts, chosen by whether the current GridMenu mode state is 21.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class PurchaseCommand implements Action
{

	//GridMenu
	private GridMenu game;

	PurchaseCommand(GridMenu game)
	{
		super();
		this.game = game;
	}

	public final void execute()
	{
		if (GameScreen2.menuScreen.player.selectedUnit != null)
		{
			if (Enemy2.isInBattle())
			{
				char[] cs = "".toCharArray();
				cs[5] ^= 0x5cc6;
				StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 19670 << 16 | 0x2df4)).append(0);
				char[] cs1 = "".toCharArray();
				cs1[0] ^= 0x193d;
				buffer.append(StringDecoder.decode(cs1, 26313 << 16 | 0x24d));
				char[] cs2 = "".toCharArray();
				cs2[1] ^= 0x7614;
				buffer.append(StringDecoder.decode(cs2, 1292 << 16 | 0x7c01));
				char[] cs3 = "".toCharArray();
				cs3[2] ^= 0x18a4;
				GameScreen2.showChoice(buffer.append(StringDecoder.decode(cs3, 22812 << 16 | 0x44e9)).toString(), new ChargeCommand(this), new CloseDialogAction());
			}
			else
			{
				String text;
				if (GridMenu.modeStates[GridMenu.stateIndex] != 21)
				{
					char[] cs = "".toCharArray();
					cs[3] ^= 0x60f3;
					text = StringDecoder.decode(cs, 12273 << 16 | 0x163a);
				}
				else
				{
					char[] cs = "".toCharArray();
					cs[20] ^= 0x31d4;
					text = StringDecoder.decode(cs, 22300 << 16 | 0x7b08);
				}
				
				GameScreen2.showText(text);
			}
		}
	}

}
