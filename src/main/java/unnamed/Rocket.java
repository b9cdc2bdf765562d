/*
 * A missile that homes on an Actor. The constructor places it 100 to 200 pixels off the target
 * according to type 0 to 3 and side. Each update re-aims at a point near the target, moves by
 * speed and leaves a trail flash. When its box overlaps the target's, it bursts, removes itself
 * from Effects.sprites and calls onHit with a value popup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Rocket extends Sprite {
	private int angle, speed, type, side;
	private int dx, dy;
	private int frame, dx1, dy1;
	private Actor target;
	public Rocket(Actor a, int tp, int sd, int sp) {
		target = a;
		type = tp;
		// For example, type 0 on side 0 starts 100 pixels left of and 100 above the target.
		if(type == 0) {
			x = target.posX - (sd == 0 ? 100 : 20);
			y = target.posY - 100 - (sd == 0 ? 0 : 100);
			dx1 = target.posX + (sd == 0 ? 0 : -20);
		} else if(type == 1) {
			x = target.posX + (sd == 0 ? 100 : -10);
			y = target.posY - 100 - (sd == 0 ? 0 : 100);
			dx1 = target.posX + (sd == 0 ? 0 : -10);
		}
			else if(type == 2) {
			x = target.posX + (sd == 0 ? 100 : 10);
			y = target.posY + (sd == 0 ? 100 : -200);
			dx1 = target.posX + (sd == 0 ? 0 : 10);
		} else {
			x = target.posX - (sd == 0 ? 100 : 20);
			y = target.posY + (sd == 0 ? 100 : -200);
			dx1 = target.posX + (sd == 0 ? 0 : 20);
		}
		dy1 = target.posY;
		side = sd;
		angle = TrigUtil.atan2Deg(x - target.posX, target.posY - (target.offsetY >> 1) - y);
		speed = sp;
		// Trig values are in 1024ths, so >> 10 scales back to pixels. A speed of 8 at cos 1024
		// gives dx 8.
		dx = (speed * TrigUtil.cos(angle)) >> 10;
		dy = (speed * TrigUtil.sin(angle)) >> 10;
		// cache0 keeps the target's offsetY from construction. It sets both the aim height and the
		// width of the target box.
		cache0 = target.offsetY;
	}
	private int cache0;

	public final void update() {
		// Each type and side re-aims at a small fixed x offset from the target's current position.
		if(target != null) {
			if(type == 0) {
			dx1 = target.posX + (side == 0 ? -4 : -20);
			dy1 = target.posY;
		} else if(type == 1) {
			dx1 = target.posX + (side == 0 ? 8 : -10);
			dy1 = target.posY;
		}
			else if(type == 2) {
			dx1 = target.posX + (side == 0 ? 4 : 10);
			dy1 = target.posY;
		} else {
			dx1 = target.posX + (side == 0 ? -8 : 20);
			dy1 = target.posY;
		}
		}
		dx = dx1 - x;
		// The rocket aims half of cache0 above the target's base.
		dy = dy1 - (cache0 >> 1) - y;
		
		angle = TrigUtil.atan2Deg(dx, dy);
		dx = (speed * TrigUtil.cos(angle)) >> 10;
		dy = (speed * TrigUtil.sin(angle)) >> 10;
		
		x += dx;
		y += dy;
		
		
			Effects.spawnFlash(x, y, side == 0 ? 32 : 29);
		// Compares the rocket's 40 by 40 square with a cache0-wide square around the aim x and
		// dy1. With cache0 at 40, that square spans 20 pixels each way.
		if(GameAssets.rectOverlaps(x - 20, x + 20, dx1 - cache0/2, dx1 + cache0/2, y - 20, y + 20, dy1 - cache0/2, dy1 + cache0/2)) {
			Effects.spawnBurst(dx1, dy1 - 10, side == 0 ? 38 : 30);
			Effects.sprites.removeElement(this);
			if(target != null) {
				// The value is read before onHit, so the popup shows the value held at impact.
				int dmg = target.pendingValue;
		target.onHit();
				char[] cs = "".toCharArray();
				cs[0] ^= 0x658f;
				GameScreen2.menuScreen.addPopup(CipherWorker.decodeString(cs, 31556 << 16 | 0x31a4) + dmg, 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
			}
		}
			// Side 0 picks the draw transform from type. Side 1 always draws with transform 5.
			if(side != 1) {
				if(type == 0) frame = 0;
				else if(type == 1) frame = 2;
				else if(type == 3) frame = 1;
				else frame = 7;
			}
	}

	public final void draw(Graphics g) {
			// Anchor 3 is HCENTER|VCENTER, so each image is centred on x, y.
			if(side == 1) {
				if(GameAssets.getItemImage(4) != null)
					g.drawRegion(GameAssets.getItemImage(4), 0, 0, 24, 24, 5, x, y, 3);
			} else {
				if(GameAssets.getIconImage(31) != null)
					g.drawRegion(GameAssets.getIconImage(31), 0, 0,20, 20, frame, x, y, 3);
			}
	}
}
