/*
 * Uses the skill under the grid cursor, which needs a positive skill level and enough mana for a
 * cost looked up by cursor and level. The first mana shortfall logs a message and sets
 * game.confirmed, so repeated presses stay quiet until a cast gets through the mana check. With no
 * target, or a target whose level is nonzero, cursor 6 is refused and other skills send a use
 * request. With a level-zero target, cursor 6 is sent against that target and other skills open
 * the trade menu.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class UseSkillCommand implements Action
{
	
	// GridMenu
	private GridMenu game;
	private final boolean targeted;

	UseSkillCommand(GridMenu game, boolean targeted)
	{
		super();
		this.game = game;
		this.targeted = targeted;
	}

	public final void execute()
	{
		if (Enemy2.skillLevels[this.game.cursor] <= 0)
		{
			char[] cs = "".toCharArray();
			cs[15] ^= 0xc71;
			GameScreen2.showText(StringDecoder.decode(cs, 28151 << 16 | 0xa8e));
			return;
		}
		else
		{
			// The transition is switched off before the mana check, so it stays off even when the
			// cast is refused for lack of mana.
			GameScreen2.transition.active = false;
			// The skill code is indexed by player class and cursor - 4, so cursor 4 reads column 0
			// and cursor 6 reads column 2.
			byte skillCode = CodeTables.emptyBytes[GameScreen2.menuScreen.player.classIndex][this.game.cursor - 4];
			int manaCost = CodeTables.getAltShortValue(this.game.cursor, Enemy2.skillLevels[this.game.cursor]);
			if (manaCost > GameScreen2.menuScreen.player.mana)
			{
				if (!this.game.confirmed)
				{
					char[] cs = "".toCharArray();
					cs[3] ^= 0x4fec;
					GameScreen2.menuScreen.addLogEntry(new Dialog("", StringDecoder.decode(cs, 19652 << 16 | 0x71ce)));
					this.game.confirmed = true;
				}
				
				return;
			}
			else
			{
				this.game.confirmed = false;
				if (GameScreen2.menuScreen.target == null || GameScreen2.menuScreen.target.level != 0)
				{
					if (this.game.cursor != 6)
					{
						// Mana is deducted in each branch that sends a request or opens the trade
						// menu, and never on a refusal.
						GameScreen2.menuScreen.player.mana -= manaCost;
						// effectId is taken only for a targeted use, and only when no effect is
						// set or it already equals this cursor.
						if (this.targeted && (GameScreen2.menuScreen.effectId == -1 || GameScreen2.menuScreen.effectId == this.game.cursor))
						{
							GameScreen2.menuScreen.effectId = this.game.cursor;
						}
						
						Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.score, ((byte)0), skillCode, ((short)0));
						return;
					}
					else
					{
						char[] cs = "".toCharArray();
						cs[18] ^= 0x5b11;
						GameScreen2.showText(StringDecoder.decode(cs, 7968 << 16 | 0x38ad));
						return;
					}
				}
				else
				{
					if (this.game.cursor == 6)
					{
						Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.target.score, ((byte)0), skillCode, ((short)0));
						GameScreen2.menuScreen.player.mana -= manaCost;
						return;
					}
					else
					{
						GameScreen2.menuScreen.player.mana -= manaCost;
						if (this.targeted && (GameScreen2.menuScreen.effectId == -1 || GameScreen2.menuScreen.effectId == this.game.cursor))
						{
							GameScreen2.menuScreen.effectId = this.game.cursor;
						}
						
						// The final argument is true when flagBytes for this class and skill
						// equals 1.
						this.game.showTradeMenu(GameScreen2.menuScreen.player, GameScreen2.menuScreen.target, skillCode, CodeTables.flagBytes[GameScreen2.menuScreen.player.classIndex][this.game.cursor - 4] == 1);
						return;
					}
				}
			}
		}
	}
}
