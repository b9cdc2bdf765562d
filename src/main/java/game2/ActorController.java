/*
 * Drives a timed hit sequence for an actor. It keeps a list of the on-screen units that match the
 * latest unit list or selection, and setIdleState, called once per tick, steps the actor's pose
 * and frame through a 16-tick cycle. At tick 9 it draws a chain effect from above the actor to
 * every listed unit, shows damage and tip text over each unit still present, and calls its onHit.
 * Unit changes and selection changes rebuild the same list, so whichever arrives last decides who
 * is hit.
 */
package game2;

import java.util.Vector;

public final class ActorController extends EffectRenderer  {
	
	/**
	 * Compared with 4 when the chain effect is connected, which picks the connect style.
	 */
	private int mode;
	/**
	 * The actor position saved on even ticks below 10; the chain ends 40 pixels above this point.
	 */
	private int lastX,lastY;
	public ActorController(int mode) { this.mode = mode; }
	
	public final void onTargetChanged(final Creature newTarget) {
	}

	public final void onUnitsChanged(final Vector units) { 
		rebuildItems(units);
	}

	public final void onSelectionChanged(final Vector newSelection) { 
		rebuildItems(newSelection);
	}

	/**
	 * Replaces the list with the screen units looked up by each entry's id. Entries with no unit
	 * on screen are dropped, so empty or unknown input leaves the list empty.
	 */
	private void rebuildItems(final Vector vec) {
		items.removeAllElements();
		for (int i = 0; i < vec.size(); i++) {
			final Target unit = (Target) vec.elementAt(i);  
			final InputEvent u = GameCanvas.gameScreen.findUnit(unit.id);
			if (u != null) {
				items.addElement(u);
			}
		}
	}

	private Vector items = new Vector();
	private ChainEffect mover;
	
	/**
	 * The tick picks the frame. Ticks 0 to 9 show pose 4, frame 4, and spawn effect 3 forty pixels
	 * above the actor on even ticks. Ticks 10 to 11 show frame 5, 12 to 13 show pose 5 with frame
	 * 6, and 14 to 15 show pose 5 with frame 7. Tick 16 resets action, tick and frame, so the
	 * closing increment leaves tick at 1.
	 */
	public final void setIdleState(final ActorState state) {
		state.pose = 4;
		if (state.tick == 16) {
			state.action = 0;
			state.tick = 0;
			state.frame = 0;
		} else if (state.tick >= 14 && state.tick < 16) {
			state.pose = 5;
			state.frame = 7;
		} else if (state.tick == 13 || state.tick == 12) {
			state.pose = 5;
			state.frame = 6;
		} else if (state.tick == 11 || state.tick == 10) {
			state.pose = 4;
			state.frame = 5;
		} else {
			if ((state.tick%2)==0) {
				lastX = state.x;lastY = state.y;
				Effects.spawn(state.x, state.y-40, 3);
			}
			state.pose = 4;
			state.frame = 4;
		}
		// Tick 9 is the hit moment. It uses the position saved at tick 8, the last even tick
		// before it.
		if (state.tick == 9) {
			// The chain effect is built once and reused; clear() empties it before this round's
			// points are added.
			if (mover == null) mover = new ChainEffect();
			mover.clear();
			for (int i = 0; i < items.size(); i++) {
				final InputEvent t = (InputEvent) items.elementAt(i);
				mover.points.addElement(new TimerTask(t.x, t.y));
			}
			// With no listed units, no chain effect is added.
			if (mover.points.size() > 0) {
				mover.connect(mover.points, new TimerTask(lastX, lastY-40), mode == 4);
				Effects.effects.addElement(mover);
			}
			for (int i = 0; i < items.size(); i++) {
				try {
					if (((InputEvent) items.elementAt(i)).isRemoved() == false) {
						final Target t = (Target) items.elementAt(i);
						// A damage of 0 or 2000000 shows no number.
						if (state.damage != 0 && state.damage != 2000000) {
							final char[] cs = "".toCharArray();
							cs[0] ^= 0x90e;
							GameCanvas.gameScreen.addText(CipherWorker.decryptString(
									cs, 32289 << 16 | 0x1253)+state.damage, 0, t.x, t.y-15, 1, -2);
						}
						// Index 0 and indexes past the end of Tip.texts show no tip.
						if (state.tipIndex != 0 && state.tipIndex < Tip.texts.length)
    						  GameCanvas.gameScreen.addText(Tip.texts[state.tipIndex],
											  0, t.x, t.y-15, 2, -2);
						t.onHit();
					}
				} catch (Exception ex) {
					// A failure on one unit is printed, and the loop goes on to the next unit.
					ex.printStackTrace();
				}
			}
		}
		state.tick++;
	}
}
