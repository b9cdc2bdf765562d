/*
 * Drives an actor's attack animation one step per initState call. The step count picks the pose
 * and frame, resets to 0 after step 16 and is incremented at the end of every call. At step 9 it
 * creates one effect per actor in the items vector and adds each to Effects.list, using
 * DamageEffect or GameUtil depending on the layout flag. onEnter and onExit both replace that
 * vector.
 */
package unnamed;

import java.util.Vector;

public final class UnitStateUpdater extends AnimationEffects {
	private Vector items;
	private boolean useAltLayout;

	public UnitStateUpdater(boolean useAltLayoutFlag) {
		this.useAltLayout = useAltLayoutFlag;
	}

	public final void onEnter(Vector vector) {
		this.items = vector;
	}

	public final void onExit(Vector params) {
		this.items = params;
	}

	public final void initState(Enemy2 actor) {
		actor.pose = 4;
		// Steps 14-15 show pose 5 frame 7, steps 12-13 pose 5 frame 6, steps 10-11 pose 4 frame 5,
		// and any other step pose 4 frame 4.
		if (actor.animStep == 16) {
			actor.tileY = 0;
			actor.animStep = 0;
			actor.frameIndex = 0;
		} else if (actor.animStep >= 14 && actor.animStep < 16) {
			actor.pose = 5;
			actor.frameIndex = 7;
		} else if (actor.animStep == 13 || actor.animStep == 12) {
			actor.pose = 5;
			actor.frameIndex = 6;
		} else if (actor.animStep != 11 && actor.animStep != 10) {
			actor.pose = 4;
			actor.frameIndex = 4;
		} else {
			actor.pose = 4;
			actor.frameIndex = 5;
		}

		// Items are spawned once, at step 9.
		if (actor.animStep == 9 && this.items != null) {
			int itemCount;
			if (!this.useAltLayout) {
				// With zero damage and a target, a popup appears 15 pixels above the target.
				if (actor.damage == 0 && actor.target != null) {
					char[] encoded = "".toCharArray();
					encoded[3] ^= 0x2e5a;
					GameScreen2.menuScreen.addPopup(LayoutWorker.decodeString(encoded, 32045 << 16 | 0x5e9b), 0, actor.target.posX, actor.target.posY - 15, 1, -2);
				}

				for(itemCount = 0; itemCount < this.items.size(); ++itemCount) {
					Actor item = (Actor)this.items.elementAt(itemCount);
					DamageEffect entry = new DamageEffect(actor.posX + AnimationEffects.magicOffsetX[actor.direction], actor.posY + AnimationEffects.magicOffsetY[actor.direction], actor, item, (byte)3);
					// Damage values of 0 and 2000000 add no number text.
					if (actor.damage != 0 && actor.damage != 2000000) {
						char[] encoded = "".toCharArray();
						encoded[0] ^= 0x786f;
						entry.texts[0] = String.valueOf(new StringBuffer(LayoutWorker.decodeString(encoded, 11904 << 16 | 0x4dd7)).append(actor.damage).toString());
					}

					// Only a nonzero iconIndex inside the messages table adds a second text line.
					if (actor.iconIndex != 0 && actor.iconIndex < MessageEntry.messages.length) {
						entry.texts[1] = MessageEntry.messages[actor.iconIndex];
					}

					Effects.list.addElement(entry);
				}
			} else {
				for(itemCount = 0; itemCount < this.items.size(); ++itemCount) {
					Actor item = (Actor)this.items.elementAt(itemCount);
					// The alternate layout places each popup 30 pixels below the actor instead of
					// using the direction offsets.
					GameUtil popup = new GameUtil(actor.posX, actor.posY + 30, item, 0, true);
					if (actor.damage != 0 && actor.damage != 2000000) {
						char[] encoded = "".toCharArray();
						encoded[0] ^= 0x320a;
						popup.texts[0] = String.valueOf(new StringBuffer(LayoutWorker.decodeString(encoded, 8748 << 16 | 0x2b4e)).append(actor.damage).toString());
					}

					if (actor.iconIndex != 0) {
						popup.texts[1] = MessageEntry.messages[actor.iconIndex];
					}

					Effects.list.addElement(popup);
				}
			}
		}

		++actor.animStep;
	}

	public final void onBind(Enemy actor) {
	}
}
