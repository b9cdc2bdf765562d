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
		actor.animState = 4;
		if (actor.stepCount == 16) {
			actor.actionState = 0;
			actor.stepCount = 0;
			actor.animFrame = 0;
		} else if (actor.stepCount >= 14 && actor.stepCount < 16) {
			actor.animState = 5;
			actor.animFrame = 7;
		} else if (actor.stepCount == 13 || actor.stepCount == 12) {
			actor.animState = 5;
			actor.animFrame = 6;
		} else if (actor.stepCount != 11 && actor.stepCount != 10) {
			actor.animState = 4;
			actor.animFrame = 4;
		} else {
			actor.animState = 4;
			actor.animFrame = 5;
		}

		// Items are spawned once, at step 9.
		if (actor.stepCount == 9 && this.items != null) {
			int itemCount;
			if (!this.useAltLayout) {
				if (actor.amount == 0) {
					char[] encoded = "".toCharArray();
					encoded[3] ^= 0x2e5a;
					GameScreen2.menuScreen.addPopup(LayoutWorker.decodeString(encoded, 32045 << 16 | 0x5e9b), 0, actor.target.x, actor.target.y - 15, 1, -2);
				}

				for(itemCount = 0; itemCount < this.items.size(); ++itemCount) {
					Actor item = (Actor)this.items.elementAt(itemCount);
					ItemDropEffect entry = new ItemDropEffect(actor.x + AnimationEffects.directionDx[actor.direction], actor.y + AnimationEffects.directionDy[actor.direction], actor, item, (byte)3);
					if (actor.amount != 0 && actor.amount != 2000000) {
						char[] encoded = "".toCharArray();
						encoded[0] ^= 0x786f;
						entry.labels[0] = String.valueOf(new StringBuffer(LayoutWorker.decodeString(encoded, 11904 << 16 | 0x4dd7)).append(actor.amount).toString());
					}

					if (actor.messageId != 0 && actor.messageId < MessageEntry.messages.length) {
						entry.labels[1] = MessageEntry.messages[actor.messageId];
					}

					Effects.list.addElement(entry);
				}
			} else {
				for(itemCount = 0; itemCount < this.items.size(); ++itemCount) {
					Actor item = (Actor)this.items.elementAt(itemCount);
					ItemGainEffect popup = new ItemGainEffect(actor.x, actor.y + 30, item, 0, true);
					if (actor.amount != 0 && actor.amount != 2000000) {
						char[] encoded = "".toCharArray();
						encoded[0] ^= 0x320a;
						popup.labels[0] = String.valueOf(new StringBuffer(LayoutWorker.decodeString(encoded, 8748 << 16 | 0x2b4e)).append(actor.amount).toString());
					}

					if (actor.messageId != 0) {
						popup.labels[1] = MessageEntry.messages[actor.messageId];
					}

					Effects.list.addElement(popup);
				}
			}
		}

		++actor.stepCount;
	}

	public final void onBind(Enemy actor) {
	}
}
