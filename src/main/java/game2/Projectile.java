/*
 * Moves a projectile in a straight line toward a target while its shadow travels a separate path
 * that starts 30 pixels lower. Both paths converge on the same target. init must run before
 * update, because it sets the positions, speed and angles. On arrival a non-impact projectile
 * becomes a floater with a random countdown. An impact projectile shows its value and spawns
 * effect 12. Either way it leaves Player.projectiles, and one that strays more than 1000 away is
 * also dropped.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile extends BaseEffect {
    private byte keyframe = 6;
    /**
     * Direction frame index into the FrameInfo tables. It chooses the sprite row and transform.
     */
    private byte angle;
    private byte speed;
    private byte tick = 0;
    private short x;
    private short y;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private short initAngle;
    private short targetAngle;
    /**
     * Chooses the arrival branch: a floater when false, an impact effect when true.
     */
    private boolean impact;
    /**
     * Despite the name, holds the value passed to init. It is shown as text on impact only when
     * non-zero.
     */
    private int initialX;


    public Projectile(byte type) {
    }

    public final void update() {
        // fixed-point step (10 fractional bits) along each flight angle
        int dx = this.speed * Trig.cos(this.initAngle) >> 10;
        // Negated because the angle is computed with y pointing up, matching the -dy passed to
        // atan2Deg in init. With speed 8 and a sine of 1024, dy is -8.
        int dy = -(this.speed * Trig.sin(this.initAngle)) >> 10;
        this.x += dx;
        this.y += dy;
        int shadowDx = this.speed * Trig.cos(this.targetAngle) >> 10;
        int shadowDy = -(this.speed * Trig.sin(this.targetAngle)) >> 10;
        this.startX += shadowDx;
        this.startY += shadowDy;
        // Arrival counts once within twice the speed, for example 16 pixels at speed 8. The tick
        // check stops this branch from rerunning during the floater countdown, when the distance
        // is 0 and speed is 0.
        if(this.tick == 0 && Trig.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
            // Snaps both the projectile and its shadow onto the target so no overshoot is drawn.
            this.x = this.startX = this.targetX;
            this.y = this.startY = this.targetY;
            this.speed = 0;
            if(!this.impact) {
                // Sets a countdown of 20 plus Config.randomBelow(30) updates, which removes the
                // floater when it ends.
                this.tick = (byte)(Config.randomBelow(30) + 20);
                GameCanvas.gameScreen.floaters.addElement(this);
                GameCanvas.gameScreen.addFloater(this.x, (short)(this.y + 10));
            }

            else {
                if(this.initialX != 0) {
                    Player screen = GameCanvas.gameScreen;
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x3fd1;
                    screen.showText((new StringBuffer(StringDecoder.decode(cs, 11983 << 16 | 0x5cdf))).append(this.initialX).toString(), 0, this.x, this.y - 15, 1, -2);
                }

                // The impact effect is spawned 20 pixels above the landing point.
                Effects.spawn(this.x, this.y - 20, 12);
            }

            Player.projectiles.removeElement(this);
        }

        else if(Trig.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
            Player.projectiles.removeElement(this);
        }

        // Runs after the arrival check, so the countdown starts decreasing on the next update.
        if(this.tick > 0) {
            --this.tick;
            if(this.tick == 0) {
                GameCanvas.gameScreen.floaters.removeElement(this);
            }
        }

    }

    public final void update(int value) {
    }


    public final void initAlt(int fromX, int fromY, int toX, int toY, byte speed, FloatingText first, FloatingText second) {
    }

    public final void paint(Graphics g) {
        if(Config.getFrameImage(this.keyframe) != null) {
            // Anchor 17 is TOP|HCENTER, so the shadow hangs below its point.
            g.drawImage(Config.shadow, this.startX, this.startY, 17);
            Image image;
            if((image = Config.getFrameImage(this.keyframe)) != null) {
                // The source row comes from rowOrder and the transform from columns, both indexed
                // by angle. Anchor 3 centres the frame on x, y.
                g.drawRegion(image, 0, FrameInfo.rowOrder[this.angle] * FrameInfo.frameSizes[1][this.keyframe], FrameInfo.frameSizes[0][this.keyframe], FrameInfo.frameSizes[1][this.keyframe], FrameInfo.columns[this.angle], this.x, this.y, 3);
            }
        }

    }

    public final void init(int fromX, int fromY, int value, int toX, int toY, byte speed, boolean impact) {
        this.initialX = value;
        this.impact = impact;
        this.speed = speed;
        int dx = toX - fromX;
        int dy = toY - fromY;
        // Coordinates are cast to short, so values outside the short range wrap.
        this.x = this.startX = (short)fromX;
        this.y = (short)fromY;
        this.targetX = (short)toX;
        this.targetY = (short)toY;
        // The shadow starts 30 pixels lower, so its angle differs from the projectile's but ends
        // at the same target.
        this.startY = (short)(fromY + 30);
        this.angle = (byte) FrameInfo.toFrame(Trig.atan2Deg(dx, -dy));
        this.initAngle = (short)Trig.atan2Deg(toX - fromX, -(toY - fromY));
        // Computed from the shadow's own start so both paths reach targetX, targetY.
        this.targetAngle = (short)Trig.atan2Deg(toX - this.startX, -(toY - this.startY));
    }
}
