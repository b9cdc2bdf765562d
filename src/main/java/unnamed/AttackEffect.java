/*
 * Animates an enemy that travels in hops and fires a short projectile icon at its targets. update
 * runs a bob cycle that lifts the body up to 18 pixels and back, then starts an eight-tick rest,
 * and move lets the superclass move only while no rest is running. startAttack takes the angle to
 * the first target, calls onHit on every listed actor and starts a 12-tick attack; update counts
 * it down and draw shows it as an icon sliding out along that angle. frameIndexTable is static
 * state that cinitclone rebuilds and clears drops.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AttackEffect extends Enemy {

    /**
     * Step added to bobOffset each update; it changes by 2 toward swayDir and reverses once its
     * size passes 4, giving 0,2,4,6,4,2,0,-2,-4,-6,-4,-2,0.
     */
    private int swayOffset = 0;
    private int swayDir = 1;
    /**
     * Ticks left in the rest between hops. It only counts down while the unit was away from its
     * target at the previous update.
     */
    private int pauseTimer = 0;
    /**
     * Hop height subtracted from the body's draw Y; over one cycle it runs
     * 0,2,6,12,16,18,18,16,12,6,2,0.
     */
    private int bobOffset;
    /**
     * Degrees toward the first target, measured with Y pointing up, so draw negates the sine to
     * get back to screen Y.
     */
    private int angle;
    private int attackFrame;
    private boolean atTarget = false;
    private boolean attacking;
    /**
     * Maps direction 0 to 3 onto a row of the body strip; directions 2 and 3 share row 2, and draw
     * mirrors that row for direction 3.
     */
    private static byte[] frameIndexTable;

    static {
        // Id 3 is the one Static's cinitclones and clears switches route back to this class.
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        frameIndexTable = new byte[]{0, 1, 2, 2};
    }
   
    public AttackEffect() {
        this.jumpOffset = 0;
    }
    
    public final void draw(Graphics graphics) {
        if (!this.hidden) {
            // Anchor 3 centres the shadow on the unit's position; it is drawn first so everything
            // else covers it.
            graphics.drawImage(GameAssets.shadowImage, this.posX, this.posY, 3);
            if (this.backEffects != null) {
                for (int i = 0; i < this.backEffects.size(); i++) {
                    FrameSprite frameSprite = (FrameSprite) this.backEffects.elementAt(i);
                    frameSprite.drawAt2(graphics, this.posX, this.posY);
                }
            }
            // Without the type's image, the body, attack icon and front effects are skipped, but
            // the shadow and back effects still show.
            if (GameAssets.eventHandlers[this.typeId].image != null) {
                // Takes a 20x31 cell; transform 2 mirrors it for direction 3. Anchor 33 is
                // bottom-centre, and a bobOffset of 18 draws the body 18 pixels higher.
                graphics.drawRegion(GameAssets.eventHandlers[this.typeId].image, 0, frameIndexTable[this.direction] * 31, 20, 31,
                        (this.direction == 3 ? 2 : 0), this.posX + this.lastSpikeTimer,
                        this.posY - this.bobOffset + this.jumpOffset + this.dirtyFlag + this.heightOffset, 33);
                if (this.attacking) {
                    // attack icon moves outward along the attack angle
                    int x = 10 * (this.attackFrame / 3) * TrigUtil.cos(this.angle) >> 10;
                    int y = -(10 * (this.attackFrame / 3) * TrigUtil.sin(this.angle)) >> 10;
                    int drawX = this.posX + x;
                    // The icon path starts 25 pixels above the unit's position.
                    y += this.posY - 25;
                    // Icon rows play backwards: frame 0 shows row 3 ((11-0)/3), and frame 11 shows
                    // row 0.
                    graphics.drawRegion(GameAssets.getIconImage(33), 0, 14 * ((11 - this.attackFrame) / 3), 14, 14, 0, drawX, y, 3);
                }
                if (this.frontEffects != null) {
                    for (int i = 0; i < this.frontEffects.size(); i++) {
                        FrameSprite effect = (FrameSprite) this.frontEffects.elementAt(i);
                        effect.drawAt2(graphics, this.posX, this.posY);
                    }
                }
            }
        }
        // The overlay is drawn even while the unit is hidden.
        super.drawOverlay(graphics);
    }

    public final void update() {
        super.update();
        if (this.pauseTimer == 0) {
            // Adding the step before changing it is what produces the 0..18..0 height sequence.
            this.bobOffset += this.swayOffset;
            this.swayOffset += this.swayDir << 1;
            if (TrigUtil.abs(this.swayOffset) > 4) {
                this.swayDir = -this.swayDir;
            }
            // This state is only reached when the downward half ends, so a rest begins once per
            // 12-update hop.
            if (this.swayOffset == 0 && this.swayDir == 1) {
                this.pauseTimer = 8;
            }
        }
        // atTarget still holds the previous update's result; at the target the rest never runs
        // out, so the unit stays still.
        if (this.pauseTimer > 0 && !this.atTarget) {
            --this.pauseTimer;
        }
        if (this.posX == this.targetX && this.posY == this.targetY) {
            this.atTarget = true;
        } else {
            this.atTarget = false;
        }
        if (!this.hidden && this.attacking) {
            ++this.attackFrame;
            // After 12 ticks the attack ends, and a new startAttack call is accepted again.
            if (this.attackFrame >= 12) {
                this.attacking = false;
                this.attackFrame = 0;
            }
        }
    }

    public final void move() {
        if (!this.canMove()) {
            return;
        }
        // Movement happens only during a hop; the unit holds still for the whole rest.
        if (this.pauseTimer == 0) {
            super.move();
        }
    }

    public final void startAttack(Vector targetList, byte effectType) {
        // A call made while an attack is running is ignored, so its targets are not hit again.
        if (this.attacking) {
            return;
        }
        GameObject target = (Actor) targetList.elementAt(0);
        this.attacking = true;
        this.attackFrame = 0;
        this.angle = TrigUtil.atan2Deg(target.posX - this.posX, -(target.posY - this.posY));
        if (targetList.size() > 0) {
            for (int i = 0; i < targetList.size(); ++i) {
                Actor act;
                int damage;
                if ((act = (Actor) targetList.elementAt(i)) == null) {
                    continue;
                }
                // The value is read before onHit runs, and the popup is placed 15 pixels above the
                // actor's height-adjusted position.
                damage = act.pendingValue;
                act.onHit();
                char[] cs = "".toCharArray();
                cs[0] ^= 0x1632;
                GameScreen2.menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(cs, 4998 << 16 | 0x6ec8)).append(damage).toString(), 0,
                        act.posX, act.posY + act.heightOffset - 15, 1, -2);
            }
        }
    }

    public static void clears() {
        // draw fails on the null table until cinitclone runs again.
        AttackEffect.frameIndexTable = null;
    }
}
