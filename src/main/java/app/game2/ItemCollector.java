/*
 * A battle behaviour that keeps the actors it affects, resolved again through findActor on each
 * batch and release, and steps an attacking actor through a numbered animation in setIdle. Each
 * setIdle call raises actor.step by one. Step 9 is the impact: a path is built from every
 * collected item to a point above the anchor, and each living item is hit, with optional damage
 * and effect text.
 */
package app.game2;

import java.util.Vector;

public final class ItemCollector extends BattleEffects {
	private int mode;
	private Vector items = new Vector();
	private ActionQueue panel;
	private int anchorX;
	private int anchorY;

	public ItemCollector(int mode) {
		this.mode = mode;
	}

	public final void onBatch(Vector actors) {
		refreshItems(actors);
	}

	public final void onRelease(Vector actors) {
		refreshItems(actors);
	}

	/**
	 * The list is replaced rather than merged, and actors whose id findActor cannot resolve are
	 * dropped.
	 */
	private void refreshItems(Vector actors) {
		items.removeAllElements();

		for (int i = 0; i < actors.size(); ++i) {
			Actor4 member = (Actor2) actors.elementAt(i);
			Actor4 found;
			if ((found = MainCanvas.menuScreen.findActor(member.id)) != null) {
				items.addElement(found);
			}
		}

	}

	public final void onBind(Actor actor) {
	}

	/**
	 * Steps 10–11 use pose 4 with animation 5, 12–13 use pose 5 with animation 6, and 14–15 use
	 * pose 5 with animation 7. Any other step uses pose 4 with animation 4. Step 16 resets step to
	 * 0, and the increment at the end leaves it at 1.
	 */
	public final void setIdle(Actor3 actor) {
		actor.pose = 4;
		if (actor.step == 16) {
			actor.phase = 0;
			actor.step = 0;
			actor.animation = 0;
		} else if (actor.step >= 14 && actor.step < 16) {
			actor.pose = 5;
			actor.animation = 7;
		} else if (actor.step != 13 && actor.step != 12) {
			if (actor.step == 11 || actor.step == 10) {
				actor.pose = 4;
				actor.animation = 5;
			} else {
				// The anchor is recorded only on even steps, so at the step-9 impact it holds the
				// position from step 8.
				if (actor.step % 2 == 0) {
					anchorX = actor.x;
					anchorY = actor.y;
					EffectLayer.spawn(actor.x, actor.y - 40, 3);
				}

				actor.pose = 4;
				actor.animation = 4;
			}
		} else {
			actor.pose = 5;
			actor.animation = 6;
		}

		if (actor.step == 9) {
			if (panel == null) {
				panel = new ActionQueue();
			}

			// The panel is reused across impacts, so it is cleared first to drop the previous
			// points.
			panel.clear();

			int i;
			for (i = 0; i < items.size(); ++i) {
				Actor4 item = (Actor4) items.elementAt(i);
				panel.points.addElement(new Point(item.x, item.y));
			}

			if (panel.points.size() > 0) {
				// The target point is 40 px above the anchor, the same offset as the spawned
				// effect; mode 4 passes true.
				panel.build(panel.points, new Point(anchorX, anchorY - 40), mode == 4);
				EffectLayer.effects.addElement(panel);
			}

			for (i = 0; i < items.size(); ++i) {
				// Exceptions are caught per item, so one failure does not stop hits on the
				// remaining items.
				try {
					if (!((Actor4) items.elementAt(i)).isDead()) {
						Actor2 target = (Actor2) items.elementAt(i);
						// A damage of 0 or 2,000,000 shows no number.
						if (actor.damage != 0 && actor.damage != 2_000_000) {
							GameScreen screen = MainCanvas.menuScreen;
							char[] cs = "".toCharArray();
							cs[0] ^= 0x90e;
							screen.showText(new StringBuffer(CharCodec.decode(cs, 32289 << 16 | 0x1253)).append(actor.damage).toString(), 0,
									target.x, target.y - 15, 1, -2);
						}

						if (actor.effectIndex != 0 && actor.effectIndex < Notice.texts.length) {
							MainCanvas.menuScreen.showText(Notice.texts[actor.effectIndex], 0, target.x, target.y - 15, 2, -2);
						}

						target.hit();
					}
				} catch (Exception error) {
					error.printStackTrace();
				}
			}
		}

		++actor.step;
	}
}
