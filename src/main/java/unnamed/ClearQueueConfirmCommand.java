/*
 * Runs once ClearQueueCommand is confirmed: it sends the parent grid's slots to the controller,
 * shows a prompt, then empties that slots list.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ClearQueueConfirmCommand implements Action
{
	
	private ClearQueueCommand parent;

	ClearQueueConfirmCommand(ClearQueueCommand parent)
	{
		super();
		this.parent = parent;
	}

	public final void execute()
	{
		Controller.getInstance().sendList(1, this.parent.game.slots);
		char[] cs = "".toCharArray();
		cs[2] ^= 0x6b52;
		GameScreen2.showPrompt(StringDecoder.decode(cs, 24654 << 16 | 0x790b), false);
		this.parent.game.slots.removeAllElements();
	}

}
