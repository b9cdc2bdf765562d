/*
 * Moves a projectile along a circular arc from a start point to an origin point, then fires hit
 * effects. The constructor places a pivot and stores the arc's radius and end angles; each step
 * rotates around it until within one step of the target, then shows text, adds effects and leaves
 * Effects.particles.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class Missile2 extends Sprite {
    private short pivotDist;
    private short pivotX;
    private short pivotY;
    private short startX;
    private short startY;
    private short originX;
    private short originY;
    private short heading;
    private short baseAngle;
    private short speed = 10;
    private short targetAngle;
    private short direction;
    private int number;
    private int[] frames = new int[]{0, 2, 4};
    private int prevX;
    private int prevY;

    public Missile2(int originX, int originY, int startX, int startY, int number) {
        this.number = number;
        // direction +1 when origin lies right of start, else -1; it picks the bulge side and the
        // turning sense.
        if(originX < startX) {
            this.direction = 1;
        } else {
            this.direction = -1;
        }

        this.originX = (short)originX;
        this.originY = (short)originY;
        this.posX = this.startX = (short)startX;
        this.posY = this.startY = (short)startY;
        // The y difference is negated because screen y grows downward; baseAngle keeps this
        // straight heading for the trail.
        this.heading = (short)MathUtil.atan2Deg(originX - startX, -(originY - startY));
        this.baseAngle = this.heading;
        int dist = MathUtil.distance(originX, originY, startX, startY);
        int midOffsetX = dist / 2 * MathUtil.cos(MathUtil.normalize(this.heading)) >> 10;
        int midOffsetY = -(dist / 2 * MathUtil.sin(MathUtil.normalize(this.heading))) >> 10;
        int sideAngle = MathUtil.normalize(this.heading + 90 * this.direction);
        int bulge = dist / 3;
        int tilt;
        // tilt is half the angle from vertical, 0 to 45, so steep shots get up to 45 extra pixels
        // of bulge and a level shot at 0 degrees none.
        if(this.baseAngle < 180) {
            tilt = MathUtil.abs(this.baseAngle - 90) / 2;
        } else {
            tilt = MathUtil.abs(this.baseAngle - 270) / 2;
        }

        bulge += 45 - tilt;
        int bulgeX = bulge * MathUtil.cos(MathUtil.normalize(sideAngle)) >> 10;
        int bulgeY = -(bulge * MathUtil.sin(MathUtil.normalize(sideAngle))) >> 10;
        // The pivot sits on the perpendicular bisector, so start and origin are both pivotDist
        // from it.
        this.pivotX = (short)(startX + midOffsetX + bulgeX);
        this.pivotY = (short)(startY + midOffsetY + bulgeY);
        this.pivotDist = (short)MathUtil.distance(this.pivotX, this.pivotY, startX, startY);
        this.heading = (short)MathUtil.atan2Deg(startX - this.pivotX, -(startY - this.pivotY));
        this.targetAngle = (short)MathUtil.atan2Deg(originX - this.pivotX, -(originY - this.pivotY));
    }

    public final void step() {
        this.heading = (short)MathUtil.normalize(this.heading + this.speed * this.direction);
        int offsetX = this.pivotDist * MathUtil.cos(MathUtil.normalize(this.heading)) >> 10;
        int offsetY = -(this.pivotDist * MathUtil.sin(MathUtil.normalize(this.heading))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        if(this.side != 1) {
            this.posX = this.pivotX + offsetX;
        }

        this.posY = this.pivotY + offsetY;
        int moved = MathUtil.distance(this.prevX, this.prevY, this.posX, this.posY);
        // Long jumps slow the turn: 17 pixels gives 10 - 7 / 2 = 7 degrees; speed stays within 6
        // to 10.
        if(moved > 10) {
            this.speed = (short)(10 - moved % 10 / 2);
        }

        // Arrival is when the remaining angle is under one step; text appears 45 pixels above
        // origin, with number appended when not 0.
        if(MathUtil.abs(this.heading - this.targetAngle) < this.speed) {
            if(this.side != 1) {
                if(this.number != 0) {
                    Player screen = GameCanvas.gameScreen;
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x25e;
                    screen.showText(new StringBuffer(CipherTableWorker.decrypt(chars, 32036 << 16 | 0x4f34)).append(this.number).toString(), 0, this.originX, this.originY - 45, 1, -2);
                } else {
                    Player screen = GameCanvas.gameScreen;
                    char[] chars = "".toCharArray();
                    chars[2] ^= 0x6a1c;
                    screen.showText(CipherTableWorker.decrypt(chars, 30014 << 16 | 0x226c), 0, this.originX, this.originY - 45, 1, -2);
                }
            }

            Effects.spawnSparks(this.originX, this.originY - 10, 12);
            Object placeholder = null;
            Effect effect;
            if(this.side != 1) {
                effect = new Effect(this.originX, this.originY, 28, 3, 32, 31, false, false);
                Effects.effects.addElement(effect);
            } else {
                effect = new Effect(this.originX, this.originY, 28, 3, 32, 31, false, true);
                Effects.particles.addElement(effect);
                Effects.spawnSparks(this.originX, this.originY, 48);
            }

            Effects.particles.removeElement(this);
            if(this.side == 1) {
                Effects.effects.addElement(new ParticleBurst(this.originX, this.originY, null));
            }
        }

    }

    public final void draw(Graphics graphics) {
        // The trail follows the straight start-to-origin line at the missile's distance from
        // start, not the arc.
        int traveled = MathUtil.distance(this.startX, this.startY, this.posX, this.posY);
        int trailX = traveled * MathUtil.cos(MathUtil.normalize(this.baseAngle)) >> 10;
        int trailY = -(traveled * MathUtil.sin(MathUtil.normalize(this.baseAngle))) >> 10;
        graphics.drawImage(Config.trailImage, this.startX + trailX, this.startY + trailY, 3);
        if(this.side == 1) {
            graphics.drawImage(Config.hitImage, this.posX, this.posY, 3);
        } else {
            // Each frame counter cycles 0 to 4; starting at 0, 2, 4 keeps the three 14-pixel
            // frames out of step.
            for(int i = 0; i < 3; ++i) {
                Config.drawFrame(graphics, 4, 0, this.frames[i] * 14, 14, 14, this.posX + Config.randomInt(10) - 5, this.posY + Config.randomInt(10) - 10, 3);
                this.frames[i]++;
                if(this.frames[i] >= 5) {
                    this.frames[i] = 0;
                }
            }

        }
    }
}
