/*
 * Uses the skill or item at index through menuScreen.useSkill and removes the selected inventory
 * row once its blackout count is 0. For indices 14 to 18 it also records the time and the index.
 */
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

	public final void execute()
	{
		// While the player is locked, indices 14 to 18 are refused before useSkill runs.
		if (GameScreen2.menuScreen.player.locked && this.index >= 14
				&& this.index <= 18)
		{
			char[] chars = "".toCharArray();
			chars[27] ^= 0x21a5;
			GameScreen2.showText(LayoutWorker.decodeString(chars, 4656 << 16 | 0x187f));
			return;
		}

		GameScreen2.menuScreen.useSkill(this.index);
		// blackout is read after useSkill, so the row is removed as soon as that call leaves the
		// count at 0.
		if (GameScreen2.menuScreen.player.blackout[this.index] == 0)
		{
			this.screen.items2.removeElementAt(this.screen.selectedIndex);
		}

		if (this.index >= 14 && this.index <= 18)
		{
			GameScreen2.menuScreen.player.lastActionTime = System
					.currentTimeMillis();
			GameScreen2.menuScreen.player.lastActionType = (byte)this.index;
		}
	}
}
