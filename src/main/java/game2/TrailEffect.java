/*
 * Moves in stages driven by update. After a delay, the effect rises from 30 pixels below its start
 * to 60 above it and pauses at the top. It then walks a precomputed line of points to the target,
 * where it places an impact and marks itself finished. render draws the rising image and, once
 * ready, the trail frame at the current point.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Effect that rises from its start point, then runs along a line of points to the target
public final class TrailEffect extends Sprite {
    private int imageIndex;
    private byte phase;
    private byte flip;
    private int delay;
    private int[] xs;
    private int[] ys;
    private Target owner = null;
    private int dx;
    private int dy;
    // Set once the trail along xs/ys starts to show
    private boolean ready;
    private short soundId;
    private int baseY;
    private int targetX;
    private int targetY;
    private int frame;
    private int step;

    public TrailEffect(int x, int y, int detailX, int detailY, Target owner, int d) {
        this.owner = owner;
        this.x = x;
        this.y = y + 30;
        this.targetX = detailX;
        this.targetY = detailY;
        this.imageIndex = 15;
        // The start and the top are 90 pixels apart, a multiple of the 10-pixel climb, so y lands
        // exactly on baseY after nine climbing updates.
        this.baseY = y - 60;
        this.delay = d;
        this.dx = this.targetX - this.x;
        this.dy = this.targetY - this.baseY;
        // One point per 20 pixels of Manhattan distance, with at least 2 points: dx 100 and dy 60
        // give 8 points, with x offsets 0, 12, 25 and so on from the top.
        int steps = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (steps < 2) {
            steps = 2;
        }

        this.xs = new int[steps];
        this.ys = new int[steps];

        for (int i = 0; i < steps; ++i) {
            this.xs[i] = this.x + i * this.dx / steps;
            this.ys[i] = this.baseY + i * this.dy / steps;
        }

        this.soundId = 55;
    }

    public final void render(Graphics g) {
        if (this.delay < 0) {
            Image el;
            if (this.y > this.baseY && (el = Assets.loadEffectImage(this.soundId)) != null) {
                g.drawRegion(el, 0, this.flip * el.getHeight() / 2, el.getWidth(), el.getHeight() / 2, 0, this.x, this.y, 3);
            }

            Image baseImg;
            if (this.ready && (baseImg = Assets.loadFrameImage(this.imageIndex)) != null) {
                g.drawRegion(baseImg, 0, this.phase * FrameInfo.frameSizes[1][this.imageIndex], FrameInfo.frameSizes[0][this.imageIndex], FrameInfo.frameSizes[1][this.imageIndex], 0, this.xs[this.frame], this.ys[this.frame], 3);
            }
        }

    }

    public final void update() {
        // Phase and flip advance on every update, even while the delay runs.
        this.phase = (byte)((this.phase + 1) % 3);
        this.flip = (byte)((this.flip + 1) % 2);
        // A delay of d holds the effect for d updates, and it starts moving on update d+1; render
        // draws nothing until then.
        if (this.delay >= 0) {
            --this.delay;
        }

        if (this.delay < 0) {
            if (this.y > this.baseY) {
                this.y -= 10;
            }

            // step counts updates at the top, up to 7. Step 2 fires effect 54 once, step 6 sets
            // ready, and from step 7 the trail advances one point per update.
            if (this.y <= this.baseY && this.step <= 6) {
                ++this.step;
            }

            if (this.step == 2) {
                Effects.layer.addEffect(this.x, this.y, 54);
            }

            if (this.step >= 6 && !this.ready) {
                this.ready = true;
            }

            if (this.step > 6 && this.frame < this.xs.length) {
                ++this.frame;
            }

            // Past the last point, the index is pulled back and that point is moved onto the
            // target, so the final frame draws exactly at the target.
            if (this.frame >= this.xs.length) {
                this.frame = this.xs.length - 1;
                this.xs[this.frame] = this.targetX;
                this.ys[this.frame] = this.targetY;
                Effects.layer.addImpact(this.targetX, this.targetY, 53);
                this.finished = true;
                if (this.owner != null && this.owner.hitValue != 0 && this.owner.hitValue != 2000000) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x50b9;
                    GameCanvas.gameScreen.showFloatingText(new StringBuffer(TextDecoder.decode(cs, 9499 << 16 | 0x11a9)).append(this.owner.hitValue).toString(), 0, this.owner.posX, this.owner.posY + this.owner.height - 15, 1, 0xFFFFFFFE);
                }
            }

        }
    }
}
