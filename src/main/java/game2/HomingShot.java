/*
 * Animates a shot that homes in on a Target at 12 pixels per update and snaps onto it on arrival.
 * update steps through a looping frame table, re-reads the target position and moves along the new
 * heading. On reaching the target it spawns effect 48, sets done, shows the target's amount as
 * floating text and calls target.onHit. While travelling it drops a flash every second frame.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class HomingShot extends Sprite {

    private int frame;
    private short speed;
    private int spriteId;
    private int angle;
    private int targetX;
    private int targetY;
    private Target target;
    private boolean hitX;
    private boolean hitY;
    private short stepX;
    private short stepY;
    private int deltaX;
    private int deltaY;
    private int distX;
    private int distY;
    private short height;
    private byte[] frames;
    private byte frameIndex;

    public HomingShot(int startX, int startY, Target target) {
        // Holds each of 4 animation frames for 3 updates: 0,0,0,1,1,1,2,2,2,3,3,3.
        frames = new byte[12];
        frames[3] = 1;
        frames[4] = 1;
        frames[5] = 1;
        frames[6] = 2;
        frames[7] = 2;
        frames[8] = 2;
        frames[9] = 3;
        frames[10] = 3;
        frames[11] = 3;
        
        x = startX;
        y = startY;
        this.target = target;
        targetX = target.x;
        targetY = target.y;
        // This +5 holds only until the first update, which replaces targetY with target.y.
        targetY += 5;
        spriteId = 17;
        speed = 12;
        // With height 1, height >> 1 is 0, so the shot aims at target.y itself.
        height = 1;
    }

    public final void paint(Graphics g) {
        if (Config.getImage(spriteId) != null) {
            // frame picks a row in a vertical strip: the source y is frame times the frame height
            // stored for spriteId.
            g.drawRegion(Config.getImage(spriteId), 0, frame * FlameEffect.frameSizes[1][spriteId], FlameEffect.frameSizes[0][spriteId], FlameEffect.frameSizes[1][spriteId], 0, x, y, 3);
        }
    }

    public final void update() {
        frameIndex++;
        if (frameIndex > frames.length - 1) {
            frameIndex = 0;
        }
        frame = frames[frameIndex];

        if (target != null) {
            targetX = target.x;
            targetY = target.y;
        }

        deltaX = (short) (targetX - x);
        deltaY = (short) (targetY - (height >> 1) - y);
        angle = Trig.atan2Deg(deltaX, deltaY);
        stepX = (short) ((speed * Trig.cos(angle)) >> 10);
        stepY = (short) ((speed * Trig.sin(angle)) >> 10);
        x += stepX;
        y += stepY;

        distX = Trig.abs(x - targetX);
        distY = Trig.abs(y - targetY);

        // Snaps each axis once the remaining distance is within one step. hitX and hitY are never
        // cleared, so once set an axis stays counted as reached.
        if (distX <= (int) stepX) {
            x = (short) targetX;
            hitX = true;
        }
        if (distY < (int) stepY) {
            y = (short) targetY;
            hitY = true;
        }
        // Arrival needs both axes snapped, or a distance of 10 or less.
        if ((hitX && hitY) || Config.distance(x, y, targetX, targetY) <= 10) {
            x = targetX;
            y = targetY;
            Effects.spawn(x, y, 48);
            done = true;
            char[] head = "".toCharArray();
            head[0] ^= 0x3430;
            GameCanvas.gameScreen.showFloat(new StringBuffer(CharDecoder.decode(head, 14897 << 16 | 0x75d6)).append(target.amount).toString(), 0, target.x, target.y + target.topOffset - 15, 1, -2);
            target.onHit();
        }
        // Trail flash only while off the target on both axes, and only on even frames.
        if ((int) x != targetX && (int) y != targetY && GameCanvas.frameCounter % 2 == 0) {
            Effects.spawnFlash(x, y - 5, 15);
        }
    }
}
