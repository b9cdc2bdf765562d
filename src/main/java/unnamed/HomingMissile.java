/*
 * Moves a projectile along a circular arc from its launch point to a destination, then fires
 * impact effects when it arrives. The constructor fits a circle through both points. Each update
 * steps the sprite's angle on that circle until it reaches the destination's angle. draw renders a
 * trail image plus either one tile or three jittering animated frames. Angles are whole degrees
 * with screen y growing downward, so every sine term is negated; TrigUtil values are scaled by
 * 1024 and shifted back by 10 bits. Type 1 keeps x fixed and uses different impact effects.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import javax.microedition.lcdui.Graphics;

public final class HomingMissile extends Sprite {

    private short speed;
    private short radius;
    private short originX;
    private short originY;
    private short heading;
    private short initialAngle;
    private short targetAngle;
    private int level;
    /**
     * Plus or minus one: the sign of each per-update degree step, chosen by whether the
     * destination lies left or right of the launch point.
     */
    private short turnDirection;
    private int prevX;
    private int prevY;
    private short startX;
    private short startY;
    private short spawnX;
    private short spawnY;
    /**
     * Current frame row, 0 to 4, for each of the three drawn copies; starting at 0, 2 and 4 keeps
     * them out of step.
     */
    private int[] frameIndex = new int[]{0, 2, 4};

    public HomingMissile(int startX, int startY, int endX, int rowY, int level) {
        this.speed = 10;
        this.level = level;
        if (startX < endX) {
            this.turnDirection = 1;
        } else {
            this.turnDirection = -1;
        }
        // The constructor's startX/startY are the destination, kept here for the impact; the
        // sprite itself starts at endX,rowY.
        spawnX = (short) startX;
        spawnY = (short) startY;
        this.x = this.startX = (short) endX;
        this.y = this.startY = (short) rowY;
        // Bearing from launch point to destination; the y difference is negated because screen y
        // grows downward.
        this.heading = (short) TrigUtil.atan2Deg(startX - endX, -(startY - rowY));
        this.initialAngle = this.heading;
        int dist = TrigUtil.distance(startX, startY, endX, rowY);

        int dx2 = (TrigUtil.cos(TrigUtil.normalizeAngle(this.heading))) * (dist / 2) >> 10;
        int dy2 = -((TrigUtil.sin(TrigUtil.normalizeAngle(this.heading))) * (dist / 2)) >> 10;
        int originOffsetAngle = TrigUtil.normalizeAngle(this.heading + 90 * (this.turnDirection));
        int offsetDistance = dist / 3;
        // Widens the bulge for steep paths: initialAngle 90 adds 45, while 0 or 180 adds 0, so a
        // 90-pixel vertical shot offsets the centre by 30 + 45 = 75.
        offsetDistance += (45 - (this.initialAngle < 180 ? TrigUtil.abs(this.initialAngle - 90) / 2 : TrigUtil.abs(this.initialAngle - 270) / 2));
        int dx = (TrigUtil.cos(TrigUtil.normalizeAngle(originOffsetAngle))) * offsetDistance >> 10;
        int dy = -((TrigUtil.sin(TrigUtil.normalizeAngle(originOffsetAngle))) * offsetDistance) >> 10;
        // The centre is the chord midpoint shifted sideways toward turnDirection, so both
        // endpoints lie roughly on the circle.
        this.originX = (short) (endX + dx2 + dx);
        this.originY = (short) (rowY + dy2 + dy);
        this.radius = (short) TrigUtil.distance(this.originX, this.originY, endX, rowY);
        // From here on, heading is the sprite's angle on the circle, not its travel bearing.
        this.heading = (short) TrigUtil.atan2Deg(endX - this.originX, -(rowY - this.originY));
        this.targetAngle = (short) TrigUtil.atan2Deg(startX - this.originX, -(startY - this.originY));
    }

    public final void update() {
        // Advances speed degrees around the centre; the single wrap in normalizeAngle is enough
        // because speed never exceeds 10.
        this.heading = (short) TrigUtil.normalizeAngle(this.heading + this.speed * this.turnDirection);
        int dx = (this.radius) * (TrigUtil.cos(TrigUtil.normalizeAngle(this.heading))) >> 10;
        int dy = -(this.radius) * (TrigUtil.sin(TrigUtil.normalizeAngle(this.heading))) >> 10;

        this.prevX = this.x;
        this.prevY = this.y;
        if (this.type != 1) {
            this.x = this.originX + dx;
        }
        this.y = this.originY + dy;

        int dist = TrigUtil.distance(this.prevX, this.prevY, this.x, this.y);
        // Slows long steps: a 17-pixel step gives 10 - 7/2 = 7 degrees next frame, while steps of
        // 10 or less keep the current speed.
        if (dist > 10) {
            this.speed = (short) (10 - (dist % 10) / 2);
        }

        // Arrival means the sprite is within one step of the destination's angle.
        if (TrigUtil.abs(this.heading - this.targetAngle) < (this.speed)) {
            if (this.type != 1) {
                if (this.level != 0) {
                    char[] prefixChars = "".toCharArray();
                    prefixChars[0] ^= 0x25e;
                    GameScreen2.menuScreen.addPopup(new StringBuffer(StringDecoder.decode(prefixChars, 32036 << 16 | 0x4f34)).append(this.level).toString(), 0, this.spawnX, this.spawnY - 45, 1, -2);
                } else {
                    char[] textChars = "".toCharArray();
                    textChars[2] ^= 0x6a1c;
                    GameScreen2.menuScreen.addPopup(StringDecoder.decode(textChars, 30014 << 16 | 0x226c), 0, this.spawnX, this.spawnY - 45, 1, -2);
                }
            }
            Effects.spawnBurst(this.spawnX, this.spawnY - 10, 12);
            OneShotAnimation burst = null;

            if (type != 1) {
                burst = new OneShotAnimation(this.spawnX, this.spawnY, 28, 3, 32, 31, false, false);
                Effects.particles.addElement(burst);

            } else {
                burst = new OneShotAnimation(this.spawnX, this.spawnY, 28, 3, 32, 31, false, true);
                Effects.sprites.addElement(burst);
                Effects.spawnBurst(this.spawnX, this.spawnY, 48);
            }
            // Leaves the shared sprite list and marks itself finished, so this branch runs once.
            Effects.sprites.removeElement(this);
            this.finished = true;
            if (type == 1) {
                Effects.particles.addElement(new ParticleBurst(this.spawnX, this.spawnY, null));
            }
        }
    }

    public final void draw(Graphics g) {
        // Places the trail on the straight line from the start along initialAngle, as far from the
        // start as the sprite is, so it follows the sprite's progress.
        int dist = TrigUtil.distance(this.startX, this.startY, this.x, this.y);
        int dx = (TrigUtil.cos(TrigUtil.normalizeAngle(this.initialAngle))) * dist >> 10;
        int dy = -((TrigUtil.sin(TrigUtil.normalizeAngle(this.initialAngle))) * dist) >> 10;
        g.drawImage(GameAssets.logoImage, this.startX + dx, this.startY + dy, 3);
        if (this.type == 1) {
            g.drawImage(GameAssets.tileImage, this.x, this.y, 3);
        } else {
            for (int i = 0; i < 3; i++) {
                // Draws 14x14 row frameIndex[i] of image 4 at a random offset, then advances that
                // row and wraps it at 5.
                GameAssets.drawImageRegion(g, 4, 0, (frameIndex[i]) * 14, 14, 14, this.x + GameAssets.randomInt(10) - 5, this.y + GameAssets.randomInt(10) - 10, 3);
                frameIndex[i]++;
                if (frameIndex[i] >= 5) {
                    frameIndex[i] = 0;
                }
            }
        }
    }
}
