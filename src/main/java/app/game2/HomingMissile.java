/*
 * Moves a projectile from (fx, fy) to (x, y) along a circular arc instead of a straight line,
 * while a shadow follows the straight path beneath it. The constructor picks a pivot beside the
 * midpoint of that segment and the start and end bearings around it. Each update steps the bearing
 * a few degrees and places the missile on the circle. On arrival it shows a text above the
 * destination, spawns effects and removes itself from Effects.missiles. Angles are whole degrees
 * and MathUtil trig values are scaled by 1024, hence the shifts by 10; type 1 changes the
 * movement, image and arrival effects.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class HomingMissile extends BaseSprite {
    /**
     * Degrees added to the bearing on each update; update retunes it from the distance moved.
     */
    private short speed = 10;
    private int tag;
    private short originX;
    private short originY;
    private short startX;
    private short startY;
    /**
     * Together with targetY, the pivot that the arc is drawn around.
     */
    private short targetX;
    private short targetY;
    /**
     * Straight-line bearing from start to destination, fixed at construction and used for the
     * shadow.
     */
    private short heading;
    private short finalAngle;
    /**
     * Radius of the arc, from the pivot to the start point.
     */
    private short range;
    private short angle;
    private int[] frames = new int[]{0, 2, 4};
    /**
     * +1 when the destination lies left of the start, -1 otherwise; it picks the side of the
     * segment the pivot lies on and the turning direction.
     */
    private short turnSign;
    private int prevX;
    private int prevY;

    public HomingMissile(int x, int y, int fx, int fy, int m) {
        this.tag = m;
        if (x < fx) {
            this.turnSign = 1;
        } else {
            this.turnSign = -1;
        }
        this.originX = (short) x;
        this.originY = (short) y;
        this.posX = this.startX = (short) fx;
        this.posY = this.startY = (short) fy;
        // Y differences are negated because screen y grows downward, so that bearings measure
        // counter-clockwise with y pointing up.
        this.angle = (short) MathUtil.atan2(x - fx, -(y - fy));
        this.heading = this.angle;
        int initialDist = MathUtil.distance(x, y, fx, fy);
        int halfMoveX = initialDist / 2 * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
        int halfMoveY = -(initialDist / 2 * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
        // Perpendicular to the straight bearing, on the side chosen by turnSign.
        int dir = MathUtil.normalizeAngle(this.angle + 90 * this.turnSign);
        int offset = initialDist / 3;
        int curveAngle = 0;
        // curveAngle is half the heading's distance from straight up or down: heading 90 gives 0
        // and adds 45 pixels of bow, while heading 0 gives 45 and adds none.
        if (this.heading < 180) {
            curveAngle = MathUtil.abs(this.heading - 90) / 2;
        } else {
            curveAngle = MathUtil.abs(this.heading - 270) / 2;
        }
        offset += 45 - curveAngle;
        int curveOffsetX = offset * MathUtil.cos(MathUtil.normalizeAngle(dir)) >> 10;
        int curveOffsetY = -(offset * MathUtil.sin(MathUtil.normalizeAngle(dir))) >> 10;
        // Pivot = the segment's midpoint pushed sideways by offset.
        this.targetX = (short) (fx + halfMoveX + curveOffsetX);
        this.targetY = (short) (fy + halfMoveY + curveOffsetY);
        this.range = (short) MathUtil.distance(this.targetX, this.targetY, fx, fy);
        // Bearings from the pivot to the start and to the destination; update sweeps from the
        // first toward the second.
        this.angle = (short) MathUtil.atan2(fx - this.targetX, -(fy - this.targetY));
        this.finalAngle = (short) MathUtil.atan2(x - this.targetX, -(y - this.targetY));
    }

    public final void update() {
        // normalizeAngle wraps only once, which is enough because a step never exceeds 10 degrees.
        this.angle = (short) MathUtil.normalizeAngle(this.angle + this.speed * this.turnSign);
        int cosX = this.range * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
        int cosY = -(this.range * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        // Type 1 keeps its x and only follows the arc's vertical component.
        if (this.type != 1) {
            this.posX = this.targetX + cosX;
        }
        this.posY = this.targetY + cosY;
        int travelled = MathUtil.distance(this.prevX, this.prevY, this.posX, this.posY);
        // When a step covers more than 10 pixels the step size becomes 6 to 10 degrees; e.g. 17
        // pixels gives 10 - 7 / 2 = 7.
        if (travelled > 10) {
            this.speed = (short) (10 - travelled % 10 / 2);
        }
        // Arrival is when the bearing comes within one step of finalAngle, compared as raw
        // degrees.
        int angleDiff = MathUtil.abs(this.angle - this.finalAngle);
        if (angleDiff < this.speed) {
            if (this.type != 1) {
                if (this.tag != 0) {
                    Hud hud = Game.menuScreen;
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x25e;
                    String text = new StringBuffer(StringDecoder.decode(chars, 32036 << 16 | 0x4f34)).append(this.tag).toString();
                    // The text appears 45 pixels above the destination; a nonzero tag is appended
                    // after a decoded prefix.
                    hud.showText(text, 0, this.originX, this.originY - 45, 1, -2);
                } else {
                    Hud hud = Game.menuScreen;
                    char[] chars = "".toCharArray();
                    chars[2] ^= 0x6a1c;
                    String text = StringDecoder.decode(chars, 30014 << 16 | 0x226c);
                    hud.showText(text, 0, this.originX, this.originY - 45, 1, -2);
                }
            }
            Effects.spawnBurst(this.originX, this.originY - 10, 12);
            Particle4 p = null;
            // Type 1 puts its Particle4 in the missiles list with an extra larger burst and then a
            // Bonus; other types put it among the particles.
            if (this.type != 1) {
                p = new Particle4(this.originX, this.originY, 28, 3, 32, 31, false, false);
                Effects.particles.addElement(p);
            } else {
                p = new Particle4(this.originX, this.originY, 28, 3, 32, 31, false, true);
                Effects.missiles.addElement(p);
                Effects.spawnBurst(this.originX, this.originY, 48);
            }
            // The missile drops itself from the list it is kept in, so it is not updated again.
            Effects.missiles.removeElement(this);
            if (this.type == 1) {
                Effects.particles.addElement(new Bonus(this.originX, this.originY, null));
            }
        }
    }

    public final void paint(Graphics g) {
        // The shadow runs along the straight heading from the start, as far from the start as the
        // missile is now.
        int initialDist = MathUtil.distance(this.startX, this.startY, this.posX, this.posY);
        int offsetX = initialDist * MathUtil.cos(MathUtil.normalizeAngle(this.heading)) >> 10;
        int offsetY = -(initialDist * MathUtil.sin(MathUtil.normalizeAngle(this.heading))) >> 10;
        // Anchor 3 is HCENTER | VCENTER, so each image is centred on the given point.
        g.drawImage(Assets.shadowImage, this.startX + offsetX, this.startY + offsetY, 3);
        if (this.type == 1) {
            g.drawImage(Assets.bossImage, this.posX, this.posY, 3);
        } else {
            // Three flame frames from a strip of 14-pixel cells, each jittered by
            // Assets.randomBelow(10) and cycling through frames 0 to 4 from the staggered starts
            // 0, 2 and 4.
            for (int i = 0; i < 3; i++) {
                Assets.drawFrame(g, 4, 0, this.frames[i] * 14, 14, 14,
                        this.posX + Assets.randomBelow(10) - 5, this.posY + Assets.randomBelow(10) - 10, 3);
                this.frames[i]++;
                if (this.frames[i] >= 5) {
                    this.frames[i] = 0;
                }
            }
        }
    }
}
