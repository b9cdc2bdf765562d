/*
 * An AnimationEffects variant that, at one step of a unit's attack animation, spawns hit effects
 * on the unit's target and shows damage and icon messages for each actor in the targets list.
 * onEnter supplies that list and onBind does nothing. initState runs on each step, setting pose 4,
 * advancing the attack and incrementing animStep. showTargets chooses between particles with
 * menuScreen popups and GameUtil labels added to Effects.list.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class DamageTextEffect extends AnimationEffects
{
	/**
	 * Set in the constructor: false gives particles and popups, true gives GameUtil labels.
	 */
	private boolean showTargets;

	private Vector targets;

	public DamageTextEffect(boolean showTargets)
	{
		super();
		this.showTargets = false;
		this.targets = new Vector();

		this.showTargets = showTargets;
	}

	/**
	 * Stores the caller's Vector itself; initState reads it later at step 13.
	 */
	public final void onEnter(final Vector targets)
	{
		this.targets = targets;
	}

	public final void onBind(final Enemy scene)
	{
	}

	public final void initState(final Enemy2 unit)
	{
		int i = 0;
		int y;
		int x;

		// Pose 4 and updateAttack apply on every call, not only at the hit step.
		unit.pose = 4;
		AnimationEffects.updateAttack(unit, 0);

		// Effects fire only when animStep is 13, and animStep is incremented at the end of every
		// call, so they fire once as the counter passes 13.
		if (unit.animStep == 13)
		{
			// random jitter along one axis only, depending on the unit's side
			y = x = new Random(System.currentTimeMillis())
					.nextInt() % 20;
			// Direction 0 or 1 keeps the x jitter and any other direction keeps the y jitter;
			// nextInt() % 20 lies in -19 to 19.
			if (unit.direction == 0 || unit.direction == 1)
			{
				y = 0;
			}
			else
			{
				x = 0;
			}

			if (unit.target != null)
			{
				// Only a level 1 target gets a spawned effect: 11 with onIdle for iconIndex 0, or
				// 12 with onSpecialHit for iconIndex 2. Every non-null target gets state 2.
				if (unit.target.level == 1)
				{
					if (unit.iconIndex == 0)
					{
						Effects
								.spawn(
												unit.target.posX + x,
												unit.target.posY
														- 10 + y,
												11);
						unit.target.onIdle();
					}
					else if (unit.iconIndex == 2)
					{
						Effects
								.spawn(
												unit.target.posX + x,
												unit.target.posY
														- 10 + y,
												12);
						unit.target.onSpecialHit();
					}
				}
				unit.target.state = 2;
			}

			if (!this.showTargets)
			{
				while (i < this.targets.size())
				{
					final Actor target = (Actor)this.targets
							.elementAt(i);
					Effects
							.addParticle(target.posX - 10 + x,
											target.posY - 25 + y, 14);
					Effects.addParticle(target.posX + 10 + x,
											target.posY - 25 + y, 14);
					Effects.addParticle(target.posX + x,
											target.posY - 25 - 10 + y, 14);

					// Damage 0 and 2000000 produce no damage popup; the icon message appears only
					// for a nonzero iconIndex that lies inside MessageEntry.messages.
					if (unit.damage != 0
							&& unit.damage != 2000000)
					{
						char[] chars = "".toCharArray();
						chars[0] ^= 0x152b;
						GameScreen2.menuScreen.addPopup(
												new StringBuffer(
														LayoutWorker.decodeString(chars, 20106 << 16 | 0x154e))
														.append(unit.damage)
														.toString(),
												0, target.posX,
												target.posY - 15,
												-1, -2);
					}

					if (unit.iconIndex != 0
							&& unit.iconIndex < MessageEntry.messages.length)
					{
						GameScreen2.menuScreen.addPopup(
								MessageEntry.messages
										[unit.iconIndex],
								0, target.posX, target.posY - 15, 2, -2);
					}
					++i;
				}
			}
			else
			{
				while (i < this.targets.size())
				{
					final Actor target = (Actor)this.targets
							.elementAt(i);
					// Each label starts at the unit's position shifted 37 down and is given the
					// target. texts[0] receives the damage and texts[1] the icon message.
					final GameUtil label = new GameUtil(
							unit.posX, unit.posY + 37,
							target, 1, true);
					if (unit.damage != 0
							&& unit.damage != 2000000)
					{
						char[] chars = "".toCharArray();
						chars[0] ^= 0x7523;
						label.texts[0] = new StringBuffer(
								LayoutWorker.decodeString(chars, 8309 << 16 | 0x6261))
								.append(unit.damage)
								.toString();
					}

					if (unit.iconIndex != 0)
					{
						label.texts[1] = MessageEntry.messages
								[unit.iconIndex];
					}
					Effects.list.addElement(label);
					++i;
				}
			}
		}
		++unit.animStep;
	}
}
