/*
 * Menu action for the skill under the grid cursor: when Enemy2.skillLevels at that cursor is above
 * zero it opens the three-option view and passes the instant flag on; otherwise it shows a text
 * message.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ActivateSkillCommand implements Action
{

	//GridMenu
	private GridMenu game;
	private final boolean instant;

	ActivateSkillCommand(GridMenu game, boolean instant)
	{
		super();
		this.game = game;
		this.instant = instant;
	}

	public final void execute()
	{
		if (Enemy2.skillLevels[this.game.cursor] > 0)
		{
			this.game.showThreeOptions(this.game.cursor, this.instant);
		}
		else
		{
			char[] cs = "".toCharArray();
			cs[2] ^= 0x156a;
			GameScreen2.showText(StringDecoder.decode(cs, 428 << 16 | 0x2e56));
		}
	}
}
