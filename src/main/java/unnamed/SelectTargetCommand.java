package unnamed;

public final class SelectTargetCommand implements Action
{

	private DialogChoiceAction owner;

	SelectTargetCommand(DialogChoiceAction owner)
	{
		super();
		this.owner = owner;
	}

	public final void run()
	{
		char[] cs = "".toCharArray();
		cs[8] ^= 0x2cb6;
		GameScreen2.showPrompt(StringDecoder.decode(cs, 767 << 16 | 0x79), true);
		Controller.getInstance().setTarget(owner.list.targets[owner.list.selectedIndex].targetId, 2);
	}
	
}
