/*
 * Animates a shot that starts 100 px left of and 200 px above its target and accelerates while
 * steering straight at it. On arrival it can show a floating points label, then removes itself
 * from EffectLayer.projectiles and adds an impact effect at the target.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends Entity
{
    private int targetX;
    private int targetY;
    private int speed;
    private int points;
    private byte frame;
    
    public Projectile(final int targetX, final int targetY, final int points) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.x = targetX - 100;
        this.y = targetY - 200;
        this.speed = 1;
        this.points = points;
    }
    
    @Override
    public final void update() {
        // Speed grows by one on each update, so step lengths run 2, 3, 4 and so on.
        ++this.speed;
        EffectLayer.addSpark(this.x, this.y, 32);
        final int angle = MathUtil.atan2(this.targetX - this.x, -(this.targetY - this.y));
        // The shift by 10 divides by 1024, turning the fixed-point trig product into a pixel step.
        final int dx = this.speed * MathUtil.cos(angle) >> 10;
        // The y step is negated because the angle was taken with the y difference flipped.
        final int dy = -(this.speed * MathUtil.sin(angle)) >> 10;
        this.x += dx;
        this.y += dy;
        // The current speed is the arrival tolerance, so a shot within one step of the target
        // counts as arrived rather than overshooting.
        if (MathUtil.distance(this.x, this.y, this.targetX, this.targetY) <= this.speed) {
            // A value of exactly 2000000 suppresses the floating label.
            if (this.points != 2000000) {
                final GameScreen screen = MainCanvas.menuScreen;
                final char[] prefixChars = "".toCharArray();
                prefixChars[0] ^= 0x2637;
                screen.addFloatingText(new StringBuffer(AesWorker.decryptString(prefixChars, 0x6BD10B02)).append(this.points).toString(), 0, this.x, this.y - 15, 1, -2);
            }
            EffectLayer.projectiles.removeElement(this);
            EffectLayer.effects.addElement(new Effect3(this.targetX, this.targetY, 28, 3, 32, 31, false, false));
        }
    }
    
    @Override
    public final void render(final Graphics graphics) {
        // frame / 3 picks the source x: 0 for frames 0–2 and 20 for frames 3–5, with each cell 20
        // px square.
        Assets.drawFrame(graphics, 31, 0, this.frame / 3 * 20, 20, 20, this.x, this.y, 3);
        ++this.frame;
        if (this.frame >= 6) {
            this.frame = 0;
        }
    }
}
