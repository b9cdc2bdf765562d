/*
 * Draws a short-lived beam between two points as a thick colored stroke with a white core that
 * thins as its lifetime runs down. A constructor fixes the endpoints, angle and timing; update()
 * is called each tick to count down delay, timer and lifetime and to set finished, and draw()
 * renders only after the delay has passed. fade() is a separate path that shrinks lifetime and, at
 * zero, removes the beam from the screen's delayedEffects and the shared entityList. The
 * actor-based constructor also makes the target react and shows a popup carrying the amount.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends Effect
{
    /**
     * Holds the angle in degrees from TrigUtil.atan2Deg rather than a distance; draw() uses it
     * only to pick the axis along which the stroke is thickened.
     */
    private int length;
    /**
     * Serves as both the countdown once timer reaches zero and the stroke half-width, so the beam
     * narrows by one pixel per side each step.
     */
    private int lifetime;
    private int startX;
    private int startY;
    private int deltaX;
    private int deltaY;
    /**
     * Ticks to wait before lifetime starts shrinking; the actor constructor leaves it at 0, so
     * shrinking begins on the first update.
     */
    private int timer;
    /**
     * -1 means no delay; while it is 0 or more, draw() renders nothing.
     */
    private int delay;
    public int endX;
    public int endY;
    private int[] colors;
    /**
     * Must stay 0, 1 or 2, because draw() indexes the three-entry colors array with it.
     */
    private int colorIndex;
    
    public BeamEffect(final Actor source, final Actor target, final int offsetX, final int offsetY, final int amount, final int colorIndex) {
        this.delay = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;
        this.startX = source.posX + offsetX;
        this.startY = source.posY + offsetY;
        this.endX = target.posX;
        // The beam ends 28 pixels above the target's position rather than at posY itself.
        this.endY = target.posY - 28;
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        this.length = TrigUtil.atan2Deg(this.deltaX, this.deltaY);
        this.lifetime = 6;
        this.colorIndex = colorIndex;
        target.onIdle();
        Effects.spawn(target.posX, target.posY + target.heightOffset - 10, 11);
        final GameScreen menuScreen = GameScreen2.menuScreen;
        final char[] charArray = "".toCharArray();
        final int patchIndex = 0;
        charArray[patchIndex] ^= 0xF71;
        final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(charArray, 4411 << 16 | 0x389E));
        // The popup text is a decoded prefix followed by the amount, placed 15 pixels above the
        // target's offset height.
        menuScreen.addPopup(sb.append(amount).toString(), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
    }
    
    public BeamEffect(final int startX, final int startY, final int endX, final int endY, final int ignoredFirst, final int ignoredSecond) {
        this.delay = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        this.length = TrigUtil.atan2Deg(this.deltaX, this.deltaY);
        this.lifetime = 2;
        // With timer 40 and lifetime 2, lifetime drops to 1 on update 40 and finished is set on
        // update 41.
        this.timer = 40;
    }
    
    public BeamEffect(final int startX, final int startY, final int endX, final int endY, final int ignoredFirst, final int ignoredSecond, final int delay) {
        this.delay = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        this.length = TrigUtil.atan2Deg(this.deltaX, this.deltaY);
        this.lifetime = 3;
        // With timer 100 and lifetime 3, finished is set on update 102.
        this.timer = 100;
        // The delay counts down alongside timer, so it shortens the visible time: with delay 30,
        // drawing starts after update 31 and ends at update 102.
        this.delay = delay;
    }
    
    @Override
    public final void update() {
        if (this.delay >= 0) {
            --this.delay;
        }
        if (this.timer >= 0) {
            --this.timer;
        }
        // For the actor constructor, timer goes 0 to -1 on the first update, so lifetime falls
        // from 6 to 0 over six updates.
        if (this.timer <= 0) {
            --this.lifetime;
        }
        if (this.lifetime <= 0) {
            this.finished = true;
        }
    }
    
    @Override
    public final void draw(final Graphics graphics) {
        if (this.delay < 0) {
            // steep beams are thickened horizontally, flat ones vertically
            if ((this.length > 60 && this.length < 120) || (this.length > 240 && this.length < 300)) {
                graphics.setColor(this.colors[this.colorIndex]);
                // Lines are drawn at offsets 0 to lifetime-1 on both sides; with lifetime 6 the
                // colored stroke is 11 pixels wide.
                for (int i = 0; i < this.lifetime; ++i) {
                    graphics.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY + this.deltaY);
                }
                graphics.setColor(16777215);
                // The white core covers half the offsets; lifetime 6 gives offsets 0 to 2, a
                // 5-pixel core, while lifetime 1 gives no core.
                for (int j = 0; j < this.lifetime / 2; ++j) {
                    graphics.drawLine(this.startX + j, this.startY, this.startX + j + this.deltaX, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - j, this.startY, this.startX - j + this.deltaX, this.startY + this.deltaY);
                }
            }
            else {
                graphics.setColor(this.colors[this.colorIndex]);
                for (int k = 0; k < this.lifetime; ++k) {
                    graphics.drawLine(this.startX, this.startY + k, this.startX + this.deltaX, this.startY + this.deltaY + k);
                    graphics.drawLine(this.startX, this.startY - k, this.startX + this.deltaX, this.startY + this.deltaY - k);
                }
                graphics.setColor(16777215);
                for (int l = 0; l < this.lifetime / 2; ++l) {
                    graphics.drawLine(this.startX, this.startY + l, this.startX + this.deltaX, this.startY + this.deltaY + l);
                    graphics.drawLine(this.startX, this.startY - l, this.startX + this.deltaX, this.startY + this.deltaY - l);
                }
            }
        }
    }
    
    @Override
    public final void setup(final int x1, final int y1, final int x2, final int y2, final byte type, final Actor source, final Actor target) {
    }
    
    @Override
    public final void setLevel(final int tick) {
    }
    
    /**
     * Unlike update(), this path removes the beam from the lists itself instead of setting
     * finished.
     */
    public final void fade() {
        --this.lifetime;
        if (this.lifetime <= 0) {
            // Each list is checked before removal, so a beam that is in only one of them, or in
            // neither, is handled without a special case.
            if (GameScreen2.menuScreen.delayedEffects.contains(this)) {
                GameScreen2.menuScreen.delayedEffects.removeElement(this);
            }
            if (GameScreen.entityList.contains(this)) {
                GameScreen.entityList.removeElement(this);
            }
        }
    }
}
