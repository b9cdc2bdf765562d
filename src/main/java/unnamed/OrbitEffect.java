/*
 * Sends an effect out from a base point until it leaves the area around the camera. The
 * constructor sets the angle, starting radius and base point, which is the owner's position minus
 * two offsets, or x,y when there is no owner. When spill is set and there is an attacker, it also
 * hits the attacker and shows a popup there. update turns angle and radius into a screen position
 * each tick. Type 0 keeps turning and leaves spawned effects behind; other types fly straight and
 * draw a two-frame icon. Once outside the area, the effect takes itself out of the delayed-effect
 * and entity lists.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OrbitEffect extends Effect {
    private int type;
    private int screenX;
    private int screenY;
    private int orbitAngle;
    private int orbitRadius;
    private int baseX;
    private int baseY;
    /**
     * Growth added to orbitRadius each tick: type 0 ramps it 2,4,…,16, and other types ramp it
     * 8,16,24.
     */
    private int life;
    /**
     * Starts equal to orbitAngle and gains 30 per tick. For a heading in 1 to 360, the difference
     * at the comparison is 30, 50, 70… (mod 360) and never 0, so type 0 turns 10 degrees every
     * tick.
     */
    private int targetAngle;
    private int iconFrame;

    public OrbitEffect(int heading, int speed, Actor owner, Actor attacker, int damage, int monster1,
                       int monster2, int x, int y, boolean spill) {
        int[] typeTable = new int[]{0, 2, 1, 3, 7, 4};
        this.orbitAngle = heading;
        this.orbitRadius = speed;
        if (owner != null) {
            this.baseX = owner.posX - monster1;
            this.baseY = owner.posY - monster2;
        } else {
            this.baseX = x;
            this.baseY = y;
        }

        this.type = damage;
        if (spill && attacker != null) {
            attacker.onHit();
            // Spawns effect 11 ten pixels above the attacker's height-adjusted position.
            Effects.spawn(attacker.posX, attacker.posY + attacker.heightOffset - 10, 11);
            char[] cs = "".toCharArray();
            cs[0] ^= 0x13fb;
            GameScreen2.menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(cs, 14046 << 16 | 0x7d5))
                    .append(attacker.pendingValue).toString(), 0, attacker.posX,
                    attacker.posY + attacker.heightOffset - 15, 1, -2);
        }

        this.targetAngle = this.orbitAngle;
    }

    public final void draw(Graphics g) {
        try {
            Image image;
            // Type 0 draws nothing itself; its trail comes from the effects spawned in update.
            if (this.type == 0 || (image = GameAssets.getIconImage(34)) == null) {
                return;
            }
            // Draws the 24x15 cell in row iconFrame, centred with anchor 3.
            g.drawRegion(image, 0, this.iconFrame * 15, 24, 15, 0, this.screenX, this.screenY, 3);
        } catch (Exception ex) {
        }
    }

    public final void setup(int x, int y, int w, int h, byte a, Actor b, Actor target) {
    }

    public final void setLevel(int f) {
    }

    public final void update() {
        // Uses the radius from before this tick's growth, so the drawn point trails by one step;
        // the scaled trig value is divided by 1024.
        this.screenX = this.baseX + TrigUtil.cos(this.orbitAngle) * this.orbitRadius / 1024;
        this.screenY = this.baseY + TrigUtil.sin(this.orbitAngle) * this.orbitRadius / 1024;
        if (this.type == 0) {
            this.targetAngle += 30;
            if (this.targetAngle > 360) {
                this.targetAngle -= 360;
            }

            if (this.orbitAngle != this.targetAngle) {
                this.orbitAngle += 10;
                if (this.orbitAngle > 360) {
                    this.orbitAngle -= 360;
                }
            }

            if (this.life < 15) {
                this.life += 2;
            }

            Effects.spawn(this.screenX, this.screenY, 33);
        } else {
            if (this.life < 24) {
                this.life += 8;
            }

            // The icon flips between rows 0 and 1 on every fourth global frame.
            if (GameScreen2.frameCounter % 4 == 0) {
                if (this.iconFrame < 1) {
                    ++this.iconFrame;
                } else {
                    this.iconFrame = 0;
                }
            }
        }

        // For example, a non-zero type starting at radius 0 reaches 8, 24, 48, 72… pixels.
        this.orbitRadius += this.life;
        // drop the effect once it leaves the visible area plus a half-screen margin
        if (this.screenX < GameScreen.cameraX - GameScreen2.width / 2 || this.screenX > GameScreen.cameraX + GameScreen2.width + GameScreen2.width / 2 || this.screenY < GameScreen.cameraY - GameScreen2.height / 2 || this.screenY > GameScreen.cameraY + GameScreen2.height + GameScreen2.height / 2) {
            // With width 240 and cameraX 100, x may range from -20 to 460. The effect is removed
            // from whichever of the two lists holds it.
            if (GameScreen2.menuScreen.delayedEffects.contains(this)) {
                GameScreen2.menuScreen.delayedEffects.removeElement(this);
            }

            if (GameScreen.entityList.contains(this)) {
                GameScreen.entityList.removeElement(this);
            }
        }

    }
}
