/*
 * Moves a projectile sprite from a start point off to one side of a target toward a point beside
 * it, re-aiming on every update and leaving a flash trail. The constructor chooses the start point
 * from trailType and side. update re-reads the target's position and steps speed pixels along the
 * new heading. Once its box overlaps the target's, it spawns an impact effect, removes itself from
 * Effects.list, deactivates the target and shows the target's amount as floating text. paint draws
 * image 4 for side 1 and alternate image 31 otherwise.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class Fragment extends Sprite {
    private int speed;
    private int angle;
    private int targetX;
    private int targetY;
    private Target target;
    private int stepX;
    private int stepY;
    private int deltaX;
    private int deltaY;
    private int height;
    private int trailType;
    private int side;
    private int frame;

    public Fragment(Target target, int trailType, int side, int amount) {
        this.target = target;
        this.trailType = trailType;

        // For side 0, trailType picks the start quadrant 100 pixels out on each axis: 0 up-left, 1
        // up-right, 2 down-right, any other down-left. For side 1 the start is 200 pixels above
        // the target and 10 to 20 pixels to one side.
        if (trailType == 0) {
            x = target.x - (side == 0 ? 100 : 20);
            y = target.y - 100 - (side == 0 ? 0 : 100);
            targetX = target.x + (side == 0 ? 0 : -20);
        } else if (trailType == 1) {
            x = target.x + (side == 0 ? 100 : -10);
            y = target.y - 100 - (side == 0 ? 0 : 100);
            targetX = target.x + (side == 0 ? 0 : -10);
        } else if (trailType == 2) {
            x = target.x + (side == 0 ? 100 : 10);
            y = target.y + (side == 0 ? 100 : -200);
            targetX = target.x + (side == 0 ? 0 : 10);
        } else {
            x = target.x - (side == 0 ? 100 : 20);
            y = target.y + (side == 0 ? 100 : -200);
            targetX = target.x + (side == 0 ? 0 : 20);
        }

        targetY = target.y;
        this.side = side;
        // Aims at the target's vertical middle, height >> 1 above its y.
        angle = Trig.atan2Deg((int) x - target.x, target.y - (target.height >> 1) - (int) y);
        speed = amount;
        // The >> 10 divides by 1024, so Trig values act as fixed point with 1024 as one. With
        // amount 8 and a cosine of 1024, the step is 8 pixels.
        stepX = (speed * Trig.cos(angle)) >> 10;
        stepY = (speed * Trig.sin(angle)) >> 10;
        height = target.height;
    }

    public final void update() {
        // Re-aims at a point offset from the moving target; with a null target the last aim point
        // is kept.
        if (target != null) {
            if (trailType == 0) {
                targetX = target.x + (side == 0 ? -4 : -20);
                targetY = target.y;
            } else if (trailType == 1) {
                targetX = target.x + (side == 0 ? 8 : -10);
                targetY = target.y;
            } else if (trailType == 2) {
                targetX = target.x + (side == 0 ? 4 : 10);
                targetY = target.y;
            } else {
                targetX = target.x + (side == 0 ? -8 : 20);
                targetY = target.y;
            }
        }

        deltaX = targetX - (int) x;
        deltaY = targetY - (height >> 1) - (int) y;
        angle = Trig.atan2Deg(deltaX, deltaY);
        stepX = (speed * Trig.cos(angle)) >> 10;
        stepY = (speed * Trig.sin(angle)) >> 10;
        x += stepX;
        y += stepY;
        Effects.spawnFlash((int) x, (int) y, side == 0 ? 32 : 29);

        // Hit test of a 40-pixel box around the fragment against a box as wide as the target's
        // height around the aim point. It uses the height captured at construction.
        if (Config.rectsOverlap(x - 20, x + 20, targetX - height / 2, targetX + height / 2, y - 20, y + 20, targetY - height / 2, targetY + height / 2)) {
            Effects.spawn(targetX, targetY - 10, side == 0 ? 38 : 30);
            Effects.list.removeElement(this);
            if (target != null) {
                // The amount is read before deactivate is called.
                int hitAmount = target.amount;
                target.deactivate();
                char[] head = "".toCharArray();
                head[0] ^= 0x658f;
                GameCanvas.gameScreen.showFloat(new StringBuffer(StringDecoder.decode(head, 31556 << 16 | 0x31a4)).append(hitAmount).toString(), 0, target.x, target.y + target.topOffset - 15, 1, -2);
            }
        }

        // frame is passed as the drawRegion transform. In the MIDP Sprite constants, 0 is none, 2
        // is mirror, 1 is mirror with a 180 rotation and 7 is mirror with a 90 rotation.
        if (side != 1) {
            if (trailType == 0) {
                frame = 0;
            } else if (trailType == 1) {
                frame = 2;
            } else if (trailType == 3) {
                frame = 1;
            } else {
                frame = 7;
            }
        }
    }

    public final void paint(Graphics g) {
        if (side == 1) {
            if (Config.getImage(4) != null) {
                // Anchor 3 is HCENTER | VCENTER, so x, y is the centre of the drawn region.
                g.drawRegion(Config.getImage(4), 0, 0, 24, 24, 5, x, y, 3);
            }
        } else if (Config.getAltImage(31) != null) {
            g.drawRegion(Config.getAltImage(31), 0, 0, 20, 20, frame, x, y, 3);
        }
    }
}
