/*
 * Tries to raise the skill under the grid cursor. It refuses with a message when the player has no
 * skill points or has too few gems; otherwise it sends a level-up request and shows a prompt.
 */
package unnamed;

public final class LevelUpCommand	implements Action
{

	// GridMenu
	private GridMenu game;
	
	LevelUpCommand(GridMenu game)
	{
		super();
		this.game = game;
	}
	
	public final void execute()
	{
		if (GameScreen2.menuScreen.player.skillPoints == 0)
		{
			char[] cs = "".toCharArray();
			cs[13] ^= 0x4b99;
			GameScreen2.showText(CipherTableWorker.decryptString(cs, 2246 << 16 | 0x7828));
		}
		else if (GameScreen2.menuScreen.player.gems < CodeTables.getCodeByte(this.game.cursor, Enemy2.skillLevels[this.game.cursor]))
		{
			char[] cs = "".toCharArray();
			cs[63] ^= 0x7770;
			GameScreen2.showText(CipherTableWorker.decryptString(cs, 9243 << 16 | 0x10bb));
		}
		else
		{
			Controller.getInstance().sendLevelUp(this.game.cursor);
			char[] cs = "".toCharArray();
			cs[1] ^= 0x4dee;
			GameScreen2.showPrompt(CipherTableWorker.decryptString(cs, 31870 << 16 | 0x6fa4), true);
		}
	}
	
}
