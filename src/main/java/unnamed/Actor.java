/*
 * Base for moving game objects that step toward a target point and carry a list of Sprite effects.
 * They are created and removed through static helpers on the shared GameScreen2.menuScreen actor
 * lists. enter builds a subclass by kind, places it and registers it. leave removes an actor by id
 * from both lists. readTargets reads a count-prefixed list of id and damage pairs from a stream
 * and stores each damage in pendingValue.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Actor extends GameObject {

	public byte state;

	public byte direction;

	public int pendingValue;

	public short heightOffset;

	public short speed;

	public Vector effects;

	public boolean hidden;

	public int targetX;

	public int targetY;

	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Actor() {
		this.effects = new Vector();
	}

	public void moveTo(final short x, final short y) {
		this.targetX = x;
		this.targetY = y;
	}

	/**
	 * Moves at most speed per axis toward the target and sets direction from the larger axis: 3
	 * for positive x, 2 for negative x, 0 for positive or zero y, 1 for negative y, with ties
	 * going to y. From (0,0) toward (10,3) at speed 4, one call reaches (4,3) and sets direction
	 * 3.
	 */
	public void move() {
		final int step = this.speed;
		final int dx = this.targetX - this.posX;
		final int dy = this.targetY - this.posY;
		if (dx == 0 && dy == 0) {
			return;
		}
		if (TrigUtil.abs(dx) > TrigUtil.abs(dy)) {
			this.direction = (byte)(dx < 0 ? 2 : 3);
		} else {
			this.direction = (byte)(dy < 0 ? 1 : 0);
		}
		this.posX += TrigUtil.abs(dx) <= step ? dx : (dx < 0 ? -step : step);
		this.posY += TrigUtil.abs(dy) <= step ? dy : (dy < 0 ? -step : step);
	}

	public void onHit() {
		this.pendingValue = 0;
	}

	public final void updateEffects() {
		// Iterates from the end, so effects are updated in reverse order of the list.
		for (int i = this.effects.size() - 1; i >= 0; --i) {
			((Sprite)this.effects.elementAt(i)).update();
		}
	}

	public final void drawEffects(final Graphics g) {
		for (int i = 0; i < this.effects.size(); ++i) {
			((Sprite)this.effects.elementAt(i)).draw(g);
		}
	}

	public void onIdle() {
	}

	public void onSpecialHit() {
	}

	/**
	 * Kinds 0 to 3 pick fixed subclasses and any other kind yields a Serpent. Kind 4 goes to
	 * extraActors and all others go to actors. Because the target is set to the starting position,
	 * a new actor stays put until moveTo is called again.
	 */
	public static Actor enter(final byte kind, final short id, final byte type, final short x, final short y, final short speed) {
		final Actor actor;
		switch (kind) {
		case 0:
			actor = new Enemy2();
			break;
		case 1:
			actor = new AttackEffect();
			break;
		case 2:
			actor = new BattleScene();
			break;
		case 3:
			actor = new SpriteEffect();
			break;
		default:
			actor = new Serpent();
		}
		actor.score = id;
		actor.posX = x;
		actor.posY = y;
		actor.speed = speed;
		actor.moveTo(x, y);
		if (kind == 4) {
			GameScreen2.menuScreen.extraActors.addElement(actor);
		} else {
			GameScreen2.menuScreen.actors.addElement(actor);
		}
		// typeId is set only for Enemy subclasses; other kinds ignore the type argument.
		if (actor instanceof Enemy) {
			((Enemy)actor).typeId = type;
		}
		return actor;
	}

	/**
	 * Removing from both lists means the caller need not know which list holds the id.
	 */
	public static void leave(final short id) {
		final GameObject actor = GameScreen2.menuScreen.findActor(id);
		GameScreen2.menuScreen.actors.removeElement(actor);
		GameScreen2.menuScreen.extraActors.removeElement(actor);
	}

	public static Vector readTargets(final DataInputStream in) throws IOException {
		final Vector targets = new Vector();
		// An id that findActor cannot resolve is skipped, but its damage int is still read, so the
		// stream stays aligned for the next pair.
		for (int i = in.readByte(); i > 0; --i) {
			final Actor target = (Actor)GameScreen2.menuScreen.findActor(in.readShort());
			final int damage = in.readInt();
			if (target != null) {
				target.pendingValue = damage;
				targets.addElement(target);
			}
		}
		return targets;
	}

	public static void clears() {
	}
}
