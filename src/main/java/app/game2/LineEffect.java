/*
 * Thick, short-lived line between two points, either a strike from one actor to another or a plain
 * point-to-point line. Constructors fix the start, the offset to the end and an angle from
 * Trig.atan2. tick counts down a delay and a fade counter, then life. draw paints life offset
 * lines in a table color plus a white core half as wide, so the line thins until removed is set.
 * expire is a second path that lowers life and drops the effect from the menu or global effect
 * lists.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class LineEffect extends Effect {
    /**
     * Angle from Trig.atan2 of the deltas; draw compares it with 60, 120, 240 and 300 to pick the
     * widening axis.
     */
    private int length;

    /**
     * Line half-thickness: draw paints this many shifted copies on each side, and it is also the
     * countdown that ends the effect.
     */
    private int life;

    private int startX;

    private int startY;

    private int deltaX;

    private int deltaY;

    /**
     * Ticks to wait before life starts falling; it stays 0 in the strike constructor, so there
     * life drops from the first tick.
     */
    private int fadeFrames;

    /**
     * Delay counter where -1 means no delay; while it is 0 or more, draw paints nothing.
     */
    private int timeToLive = -1;

    public int endX;

    public int endY;

    /**
     * Colors chosen by colorIndex, so only indexes 0 to 2 are valid.
     */
    private int[] colors = new int[]{16741818, 8388469, 7710463};

    private int colorIndex = 0;

    /**
     * Strike line from the source plus offset to 28 pixels above the target. Building it also
     * kills the target, adds effect 11 near its feet and shows hp as floating text. With life 6
     * and no fade wait, it is removed on the sixth tick.
     */
    public LineEffect(Actor2 source, Actor2 target, int offsetX, int offsetY, int hp, int color) {
        this.startX = source.x + offsetX;
        this.startY = source.y + offsetY;
        this.endX = target.x;
        this.endY = target.y - 28;
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        this.length = Trig.atan2(this.deltaX, this.deltaY);
        this.life = 6;
        this.colorIndex = color;
        target.die();
        EffectLayer.add(target.x, target.y + target.height - 10, 11);
        char[] cs = "".toCharArray();
        cs[0] ^= 0xf71;
        MainCanvas.menuScreen.addFloatingText(new StringBuffer(AesTableWorker.decode(cs, 4411 << 16 | 0x389e)).append(hp).toString(), 0, target.x, target.y + target.height - 15, 1, -2);
    }

    /**
     * Plain line with colorIndex 0 and width 2 for 40 ticks, then width 1; tick removes it on its
     * 41st call.
     */
    public LineEffect(int startX, int startY, int endX, int endY, int color1, int color2) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - startX;
        this.deltaY = this.endY - startY;
        this.length = Trig.atan2(this.deltaX, this.deltaY);
        this.life = 2;
        this.fadeFrames = 40;
    }

    /**
     * Like the plain line but 3 wide for 100 ticks and hidden until the ttl counter falls below 0;
     * it is removed on the 102nd tick.
     */
    public LineEffect(int startX, int startY, int endX, int endY, int color1, int color2, int ttl) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - startX;
        this.deltaY = this.endY - startY;
        this.length = Trig.atan2(this.deltaX, this.deltaY);
        this.life = 3;
        this.fadeFrames = 100;
        this.timeToLive = ttl;
    }

    public final void tick() {
        if (this.timeToLive >= 0)
            this.timeToLive--;
        if (this.fadeFrames >= 0)
            this.fadeFrames--;
        // Once the fade counter is 0 or below, life drops by one on this and every later tick.
        if (this.fadeFrames <= 0)
            this.life--;
        if (this.life <= 0)
            this.removed = true;
    }

    public final void draw(Graphics g) {
        // Nothing is drawn until the delay has run out
        if (this.timeToLive >= 0)
            return;
        // Near-vertical lines are widened along x, all others along y
        if ((this.length <= 60 || this.length >= 120) && (this.length <= 240 || this.length >= 300)) {
            g.setColor(this.colors[this.colorIndex]);
            // Each pass draws the line shifted step pixels down and up, so life 3 covers offsets
            // -2 to +2, five pixels thick, with step 0 drawn twice.
            for (int step = 0; step < this.life; step++) {
                g.drawLine(this.startX, this.startY + step,
                        this.startX + this.deltaX, this.startY + this.deltaY + step);
                g.drawLine(this.startX, this.startY - step,
                        this.startX + this.deltaX, this.startY + this.deltaY - step);
            }
            g.setColor(16777215);
            // The white core uses half the passes: life 3 gives one pass at offset 0, and life 1
            // gives none.
            for (int step = 0; step < this.life / 2; step++) {
                g.drawLine(this.startX, this.startY + step,
                        this.startX + this.deltaX, this.startY + this.deltaY + step);
                g.drawLine(this.startX, this.startY - step,
                        this.startX + this.deltaX, this.startY + this.deltaY - step);
            }
        } else {
            g.setColor(this.colors[this.colorIndex]);
            for (int step = 0; step < this.life; step++) {
                g.drawLine(this.startX + step, this.startY,
                        this.startX + step + this.deltaX, this.startY + this.deltaY);
                g.drawLine(this.startX - step, this.startY,
                        this.startX - step + this.deltaX, this.startY + this.deltaY);
            }
            g.setColor(16777215);
            for (int step = 0; step < this.life / 2; step++) {
                g.drawLine(this.startX + step, this.startY,
                        this.startX + step + this.deltaX, this.startY + this.deltaY);
                g.drawLine(this.startX - step, this.startY,
                        this.startX - step + this.deltaX, this.startY + this.deltaY);
            }
        }
    }

    public final void onHit(int x, int y, int targetX, int targetY, byte kind, Actor2 source, Actor2 target) {
    }

    public final void onStep(int i) {
    }

    /**
     * Lowers life outside tick; at 0 or below the effect takes itself out of whichever of the two
     * lists holds it.
     */
    public final void expire() {
        this.life--;
        if (this.life <= 0) {
            if (MainCanvas.menuScreen.menuEffects.contains(this))
                MainCanvas.menuScreen.menuEffects.removeElement(this);
            if (GameScreen.globalEffects.contains(this))
                GameScreen.globalEffects.removeElement(this);
        }
    }
}
