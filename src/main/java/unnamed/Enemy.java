/*
 * Abstract base for actors that carry two lists of frame effects, a jump offset and a decaying
 * shake. update runs the inherited update, ticks the effects, moves, then finishTick applies jump,
 * shake and a countdown that can end in state 4. attack faces the first target before startAttack
 * stores it, copies its pendingValue into damage and sets state 3.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Enemy extends Actor {

	public static byte[][][] frameTable;

	public static byte[] iconCoords;

	public int typeId;

	public Actor target;

	public Vector backEffects;

	public Vector frontEffects;

	public int jumpOffset;

	public int jumpVelocity;

	public int lastSpikeTimer;

	public int dirtyFlag;

	public int shakeX;

	public int shakeY;

	public int windDx;

	public int windDy;

	public int stateTicks;

	public int jumpLeftSide;

	public int animHoldFrame;

	public int damage;

	public int icon;

	public byte frameTimer;

	public byte subFrame;

	static {
		Static.regClass(21);
		cinitclone();
	}

	public static void cinitclone() {
		frameTable = new byte[][][] {};
		iconCoords = new byte[] {};
	}

	public Enemy() {
		this.level = 1;
		this.backEffects = new Vector();
		this.frontEffects = new Vector();
	}

	public void updateState() {
		super.update();
		this.updateEffects();
		// Walks from the end, so removing an expired sprite never shifts an unvisited one past the
		// index.
		for (int i = this.backEffects.size() - 1; i >= 0; --i) {
			final FrameSprite sprite = (FrameSprite)this.backEffects.elementAt(i);
			sprite.tick();
			if (sprite.isExpired()) {
				this.backEffects.removeElement(sprite);
			}
		}
		for (int i = this.frontEffects.size() - 1; i >= 0; --i) {
			final FrameSprite sprite = (FrameSprite)this.frontEffects.elementAt(i);
			sprite.tick();
			if (sprite.isExpired()) {
				this.frontEffects.removeElement(sprite);
			}
		}
	}

	public final void updateBase() {
		this.updateState();
		this.move();
	}

	public void update() {
		this.updateBase();
		this.finishTick();
	}

	public final void attack(final Vector targets, final byte type) {
		if (targets.size() == 0) {
			return;
		}
		// Direction comes only from the first target, the same one startAttack stores.
		this.direction = (byte)TrigUtil.quadrantOf(this, (GameObject)targets.elementAt(0));
		this.startAttack(targets, type);
	}

	public void startAttack(final Vector targets, final byte type) {
		this.target = (Actor)targets.elementAt(0);
		this.damage = this.target.pendingValue;
		this.target.onHit();
		this.state = 3;
		this.stateTicks = 0;
	}

	public void onHit(final int frameId, final int damage, final int repeat, final long endTime) {
		final FrameSprite sprite = new FrameSprite(frameId);
		sprite.posX = this.posX;
		sprite.posY = this.posY;
		sprite.pendingDamage = damage;
		sprite.repeatCount = (byte)repeat;
		sprite.startTime2 = endTime;
		this.backEffects.addElement(sprite);
	}

	public void handleEvent(final Sprite sprite) {
	}

	public void setEvent(final Actor event) {
		this.target = event;
	}

	public void onHit(final int dx, final int dy) {
		this.shakeX = dx;
		this.shakeY = dy;
	}

	public void onIdle() {
		// Direction 3 shakes by -4 and any other by 4; finishTick shows how a negative shake
		// settles.
		this.onHit(this.direction == 3 ? -4 : 4, 0);
	}

	public void onSpecialHit() {
		this.jumpOffset = -1;
		this.jumpVelocity = -6;
	}

	public final void finishTick() {
		// From onSpecialHit's -1 and velocity -6 the offset runs -7, -12, -16, -19, -21, -22, back
		// up to -1 on the thirteenth tick; the fourteenth adds 7 and is clamped to 0.
		if (jumpOffset < 0) {
			jumpOffset += jumpVelocity;
			++jumpVelocity;
			if (jumpOffset > 0) {
				jumpOffset = 0;
			}
		}
		// Shake accumulates here while it decays by one a tick: a shake of 4 gives 4, 7, 9, 10,
		// then halving gives 5, 2, 1, 0. A negative total is never above 1, so it resets to 0 once
		// the shake ends.
		lastSpikeTimer += shakeX;
		dirtyFlag += shakeY;
		if (shakeX > 0) {
			--shakeX;
		}
		if (shakeX < 0) {
			++shakeX;
		}
		if (shakeY > 0) {
			--shakeY;
		}
		if (shakeY < 0) {
			++shakeY;
		}
		if (shakeX == 0 && shakeY == 0) {
			if (lastSpikeTimer > 1) {
				lastSpikeTimer >>= 1;
			} else {
				lastSpikeTimer = 0;
			}
			if (dirtyFlag > 1) {
				dirtyFlag >>= 1;
			} else {
				dirtyFlag = 0;
			}
		}
		if (jumpLeftSide > 0) {
			--jumpLeftSide;
			if (jumpLeftSide == 0) {
				// Runs only on the tick the countdown reaches zero: pendingValue is floored at 0,
				// animHoldFrame can only fall to it, and a zero pendingValue forces it to 0, which
				// sets state 4.
				if (pendingValue < 0) {
					pendingValue = 0;
				}
				if (animHoldFrame > pendingValue || pendingValue == 0) {
					animHoldFrame = pendingValue;
				}
				if (animHoldFrame == 0) {
					this.state = 4;
				}
			}
		}
	}

	public void drawOverlay(final Graphics g) {
		// The bubble is drawn after the effects, so it paints over them.
		this.drawEffects(g);
		this.drawBubble(g);
	}

	public static void clears() {
		frameTable = null;
		iconCoords = null;
	}
}
