package unnamed;

public final class UseItemAction implements Action
{
	private InventoryScreen2 screen;

	private final int index;

	UseItemAction(final InventoryScreen2 screen,
				  final int index)
	{
		this.screen = screen;
		this.index = index;
	}

	public final void perform()
	{
		if (GameApp.menuScreen.player.locked && this.index >= 14
				&& this.index <= 18)
		{
			char[] chars = "".toCharArray();
			chars[27] ^= 0x21a5;
			GameApp.showText(CharCipher.decode(chars, 4656 << 16 | 0x187f));
			return;
		}

		GameApp.menuScreen.useSkill(this.index);
		if (GameApp.menuScreen.player.slotLocks[this.index] == 0)
		{
			this.screen.items2.removeElementAt(this.screen.selectedIndex);
		}

		if (this.index >= 14 && this.index <= 18)
		{
			GameApp.menuScreen.player.lastActionTime = System
					.currentTimeMillis();
			GameApp.menuScreen.player.lastActionType = (byte)this.index;
		}
	}
}
