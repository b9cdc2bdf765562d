/*
 * Moves a missile in straight steps from its launch point to a target. A second point, drawn with
 * Assets.shadowImage, travels from 30 pixels below the launch point to the same target. launch
 * must run first to set speed, headings and facing frame. Each execute then advances both points;
 * on arrival a hostile missile is parked in menuScreen.activeMissiles for some ticks, while a
 * friendly one shows its damage and a hit effect.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile extends Projectile {
    private byte type;
    private byte timer;
    private int damage;
    private boolean friendly;
    private byte frame;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private short x;
    private short y;
    private short heading;
    private byte speed;
    private short aimHeading;

    public Missile(final byte type) {
        this.type = 6;
        this.timer = 0;
    }

    public final void execute() {
        // Each step is speed times the cosine or sine, shifted right by 10. Y is negated because
        // launch measures angles with y pointing up, while screen y points down.
        final int n = this.speed * MathUtil.cos(this.heading) >> 10;
        final int n2 = -(this.speed * MathUtil.sin(this.heading)) >> 10;
        this.x += (short)n;
        this.y += (short)n2;
        // The shadow point moves along its own heading at the same speed as the missile.
        final int n3 = this.speed * MathUtil.cos(this.aimHeading) >> 10;
        final int n4 = -(this.speed * MathUtil.sin(this.aimHeading)) >> 10;
        this.startX += (short)n3;
        this.startY += (short)n4;
        // Arrival is checked only for the missile point, within twice the speed. At speed 8, the
        // missile snaps to the target once it is 16 or fewer units away, and the shadow snaps with
        // it.
        if (this.timer == 0 && MathUtil.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
            this.x = this.startX = this.targetX;
            this.y = this.startY = this.targetY;
            this.speed = 0;
            if (!this.friendly) {
                // A hostile missile stays listed in activeMissiles for Assets.nextInt(30) plus 20
                // ticks, then the countdown below removes it.
                this.timer = (byte)(Assets.nextInt(30) + 20);
                MainCanvas.menuScreen.activeMissiles.addElement(this);
                MainCanvas.menuScreen.markImpact(this.x, (short)(this.y + 10));
            }
            else {
                if (this.damage != 0) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x3fd1;
                    MainCanvas.menuScreen.showFloatingText(new StringBuffer(AesTableWorker.decode(cs, 11983 << 16 | 0x5cdf)).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
                }
                unnamed.HitEffects.spawn(this.x, this.y - 20, 12);
            }
            Hud.projectiles.removeElement(this);
        }
        else if (MathUtil.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
            Hud.projectiles.removeElement(this);
        }
        if (this.timer > 0) {
            --this.timer;
            if (this.timer == 0) {
                MainCanvas.menuScreen.activeMissiles.removeElement(this);
            }
        }
    }

    public final void onCollide(final int n, final int n2, final int n3, final int n4, final byte b, final Actor2 actor2, final Actor2 actor3) {
    }

    public final void onEvent(final int n) {
    }

    public final void paint(final Graphics graphics) {
        if (Assets.missileImage(this.type) != null) {
            // Anchor 17 is TOP plus HCENTER for the shadow. Anchor 3 below centres the missile
            // frame on its point.
            graphics.drawImage(Assets.shadowImage, (int)this.startX, (int)this.startY, 17);
            final Image c;
            if ((c = Assets.missileImage(this.type)) != null) {
                // The sprite row comes from FrameInfo.rowIndex for the facing frame, and mirroring
                // comes from FrameInfo.transforms, so several facings share one row.
                graphics.drawRegion(c, 0, FrameInfo.rowIndex[this.frame] * FrameInfo.frameSizes[1][this.type], FrameInfo.frameSizes[0][this.type], FrameInfo.frameSizes[1][this.type], FrameInfo.transforms[this.frame], (int)this.x, (int)this.y, 3);
            }
        }
    }

    public final void launch(final int x, final int y, final int damage, final int startX, final int startY, final byte speed, final boolean friendly) {
        this.damage = damage;
        this.friendly = friendly;
        this.speed = speed;
        // startX and startY here are the target coordinates, which end up in targetX and targetY.
        // this.startX and this.startY hold the shadow point.
        final int n = startX - x;
        final int n2 = startY - y;
        this.x = (this.startX = (short)x);
        this.y = (short)y;
        this.targetX = (short)startX;
        this.targetY = (short)startY;
        // The shadow starts 30 pixels below the launch point, so its heading aimHeading differs
        // from heading.
        this.startY = (short)(y + 30);
        this.frame = (byte)FrameInfo.directionOf(MathUtil.angle(n, -n2));
        this.heading = (short)MathUtil.angle(startX - x, -(startY - y));
        this.aimHeading = (short)MathUtil.angle(startX - this.startX, -(startY - this.startY));
    }
}
