/*
 * A projectile effect that launch() aims from a start point at a target and update() moves once
 * per call. Two points travel at the same speed, each on its own heading toward the target: the
 * sprite at (x, y), and a second point starting 30 pixels lower at (startX, startY), where draw()
 * puts the logo image. On arrival a hostile missile gets a timer of 20 plus randomInt(30) frames,
 * joins the menu screen's delayed effects and shows a popup. A friendly one shows its damage, if
 * any, and spawns effect 12; both kinds leave the entity list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile extends Effect {

    private byte kind = 6;
    private byte frame;
    private byte speed;
    private byte timer = 0;
    private short x;
    private short y;
    private short startX;
    private short startY;
    private short targetX;
    private short targetY;
    private short angle;
    private short angleStep;
    private boolean friendly;
    private int damage;

    public Missile(byte type) {
    }

    public final void update() {
        // advance the missile and its shadow along their own headings
        int dx = (this.speed * TrigUtil.cos(this.angle)) >> 10;
        int dy = -(this.speed * TrigUtil.sin(this.angle)) >> 10;
        this.x += dx;
        this.y += dy;
        int dxStart = (this.speed * TrigUtil.cos(this.angleStep)) >> 10;
        int dyStart = -(this.speed * TrigUtil.sin(this.angleStep)) >> 10;
        this.startX += dxStart;
        this.startY += dyStart;
        // Arrival is tested only while the timer is 0, within two steps (speed << 1) of the
        // target. Both points then snap to the target, and the speed is zeroed so the missile
        // stops.
        if (this.timer == 0 && TrigUtil.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
            this.x = this.startX = this.targetX;
            this.y = this.startY = this.targetY;
            this.speed = 0;
            if (!this.friendly) {
                this.timer = (byte) (GameAssets.randomInt(30) + 20);
                GameScreen2.menuScreen.delayedEffects.addElement(this);
                GameScreen2.menuScreen.showPopupAt(this.x, (short) (this.y + 10));
            } else {
                if (this.damage != 0) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x3fd1;
                    GameScreen2.menuScreen.addPopup(new StringBuffer(CipherWorker.decodeString(cs, 11983 << 16 | 0x5cdf)).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
                }
                Effects.spawn(this.x, this.y - 20, 12);
            }
            GameScreen.entityList.removeElement(this);
        } else if (TrigUtil.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
            GameScreen.entityList.removeElement(this);
        }
        // The timer drops by one per update, and the missile leaves delayedEffects on the update
        // that brings it to 0.
        if (this.timer > 0) {
            this.timer = (byte) (this.timer - 1);
            if (this.timer == 0) {
                GameScreen2.menuScreen.delayedEffects.removeElement(this);
            }
        }
    }

    public final void setLevel(int level) {
    }

    public final void draw(Graphics g) {
        if (GameAssets.getItemImage(this.kind) != null) {
            g.drawImage(GameAssets.logoImage, this.startX, this.startY, 17);
            Image img;
            if ((img = GameAssets.getItemImage(this.kind)) != null) {
                g.drawRegion(img, 0, AnimatedEffect.rowIndices[this.frame] * AnimatedEffect.frameSizes[1][this.kind], AnimatedEffect.frameSizes[0][this.kind], AnimatedEffect.frameSizes[1][this.kind], AnimatedEffect.frameCounts[this.frame], this.x, this.y, 3);
            }
        }
    }

    public final void launch(int startX, int startY, int damage, int endX, int endY, byte type, boolean friendly) {
        this.damage = damage;
        this.friendly = friendly;
        // The type byte serves directly as the per-update speed.
        this.speed = type;
        int dx = endX - startX;
        int dy = endY - startY;
        this.x = (short) startX;
        this.startX = (short) startX;
        this.y = (short) startY;
        this.targetX = (short) endX;
        this.targetY = (short) endY;
        // The second point starts 30 pixels below the sprite, so its heading, computed below,
        // differs from the sprite's heading.
        this.startY = (short) (startY + 30);
        // The sprite frame is chosen from the launch direction in degrees.
        this.frame = (byte) AnimatedEffect.indexOf(TrigUtil.atan2Deg(dx, -dy));
        this.angle = (short) TrigUtil.atan2Deg(endX - startX, -(endY - startY));
        this.angleStep = (short) TrigUtil.atan2Deg(endX - this.startX, -(endY - this.startY));
    }

    public final void setup(int x, int y, int w, int h, byte type, Actor owner, Actor target) {
    }
}
