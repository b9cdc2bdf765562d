/*
 * Shows a prompt, then asks the controller to set the target to the id of the shop slot that the
 * owner has selected, passing 2 as the second argument.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class SelectTargetCommand implements Action
{

	private DialogChoiceAction owner;

	SelectTargetCommand(DialogChoiceAction owner)
	{
		super();
		this.owner = owner;
	}

	public final void execute()
	{
		char[] cs = "".toCharArray();
		cs[8] ^= 0x2cb6;
		GameScreen2.showPrompt(StringDecoder.decode(cs, 767 << 16 | 0x79), true);
		Controller.getInstance().setTarget(owner.shop.slots[owner.shop.selected].id, 2);
	}
	
}
