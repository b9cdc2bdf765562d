/*
 * Inventory action that does anything only when the player has a selected unit. In battle it
 * builds a message from decoded text around the owner's cursorAlpha value and offers a choice that
 * runs PayCostAction on confirm and CloseDialogAction on cancel. Outside battle it shows one of
 * two texts, chosen by whether the inventory item type at the current state index is 21.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ConfirmPromptCommand implements Action
{
	
	//InventoryScreen2
	final InventoryScreen2 owner;
	
	ConfirmPromptCommand(InventoryScreen2 owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void execute()
	{
		if (GameScreen2.menuScreen.player.selectedUnit != null)
		{
			if (Enemy2.isInBattle())
			{
				char[] cs = "".toCharArray();
				cs[0] ^= 0x29c9;
				StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 9549 << 16 | 0x44a3)).append(this.owner.cursorAlpha);
				char[] cs1 = "".toCharArray();
				cs1[0] ^= 0x2992;
				buffer.append(StringDecoder.decode(cs1, 14568 << 16 | 0x7ab9));
				char[] cs2 = "".toCharArray();
				cs2[0] ^= 0x2553;
				buffer.append(StringDecoder.decode(cs2, 27314 << 16 | 0x3a5a));
				char[] cs3 = "".toCharArray();
				cs3[7] ^= 0x1fb2;
				GameScreen2.showChoice(buffer.append(StringDecoder.decode(cs3, 2141 << 16 | 0x362e)).toString(), new PayCostAction(this), new CloseDialogAction());
			}
			else
			{
				String text;
				if (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] != 21)
				{
					char[] cs = "".toCharArray();
					cs[9] ^= 0x29d;
					text = StringDecoder.decode(cs, 3948 << 16 | 0x2934);
				}
				else
				{
					char[] cs = "".toCharArray();
					cs[7] ^= 0x556a;
					text = StringDecoder.decode(cs, 21998 << 16 | 0x1603);
				}
				
				GameScreen2.showText(text);
			}
		}
	}
}
