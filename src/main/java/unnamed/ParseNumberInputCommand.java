/*
 * Reads the input field's text as an integer amount and sends it to the controller, then shows a
 * message and returns to the menu screen. An empty field does nothing.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ParseNumberInputCommand implements Action
{

	ParseNumberInputCommand(MainMenu menu)
	{
		super();
	}

	public final void execute()
	{
		String text = GameScreen2.game.input.getText();
		if (text.equals(""))
		{
			return;
		}
		else
		{
			try
			{
				Controller.getInstance().sendAmount(Integer.parseInt(text));
				char[] cs = "".toCharArray();
				cs[4] ^= 0x46cb;
				GameScreen2.showText(StringDecoder.decode(cs, 9525 << 16 | 0x3bb1));
				GameScreen2.menuScreen.show();
			}
			catch (Exception e)
			{
				char[] cs = "".toCharArray();
				cs[11] ^= 0x4114;
				GameScreen2.showText(StringDecoder.decode(cs, 1327 << 16 | 0x689f));
			}
			
			return;
		}
	}
	
}
