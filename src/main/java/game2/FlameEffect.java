/*
 * Projectile-style effect that travels from a start point to a Target along a precomputed list of
 * points, then applies its arrival results. start builds the path and picks a direction sector
 * from the travel angle; the sector selects the image row and the drawRegion transform. paint
 * draws the frame at the current step. update advances one step per call and, when the path is
 * used up, shows floating text, sets the target's state, spawns hit effects and sets finished. The
 * static tables are shared by all instances and built by cinitclone.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlameEffect extends BaseEffect {

    public byte spriteId = -1;
    private Target target;
    private int value;
    private byte type;
    private int kind;
    private int[] xs;
    private int[] ys;
    private int index;
    private int frameCol;
    private int frameRow;
    private int step;

    // angle boundaries (degrees) of the direction sectors
    private static int[] thresholds;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
        // Consecutive entries bound sector i as the inclusive range thresholds[i] to
        // thresholds[i+1]; the last pair, 345 to 370, covers the wrap past 360, and indexFor maps
        // it to sector 0.
        thresholds = new int[]{
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
        };
        sizes = new byte[][]{};
        // frameCols is indexed by sector 0 to 15, and each value is passed to drawRegion as its
        // transform; frameRows picks the image row for the same sector.
        frameCols = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        frameRows = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
    }

    public FlameEffect(int kind) {
        this.kind = kind;
    }

    public void onKey(int key) {
    }

    /**
     * Draws nothing until Config has an image for this kind; anchor 3 centres the frame on the
     * current path point.
     */
    public void paint(Graphics g) {
        Image img = Config.getImage(this.kind);
        if (img == null) {
            return;
        }
        // Kinds 18 and 16 take their row from spin and are drawn untransformed, ignoring the
        // direction sector.
        if (this.kind == 18 || this.kind == 16) {
            g.drawRegion(img, 0, this.spin * sizes[1][this.kind], sizes[0][this.kind],
                    sizes[1][this.kind], 0, this.xs[this.step], this.ys[this.step], 3);
            return;
        }
        g.drawRegion(img, 0, this.frameRow * sizes[1][this.kind], sizes[0][this.kind],
                sizes[1][this.kind], this.frameCol, this.xs[this.step], this.ys[this.step],
                3);
    }

    public void start(int kind, int startX, int startY, int value, byte type, Target oldTarget, Target newTarget) {
        this.type = type;
        this.target = newTarget;
        this.value = value;
        // The aim point is the target's posY plus offsetY, the same height the arrival effects
        // use.
        int dx = newTarget.posX - startX;
        int dy = newTarget.posY + newTarget.offsetY - startY;

        // The kind argument, not the field, shifts the aim: kind 7 aims 10 px right of the target,
        // and kind 8 aims 10 px left and 10 px up.
        if (kind == 7) {
            dx = newTarget.posX + 10 - startX;
            dy = newTarget.posY + newTarget.offsetY - startY;
        } else if (kind == 8) {
            dx = newTarget.posX - 10 - startX;
            dy = newTarget.posY - 10 + newTarget.offsetY - startY;
        }
        // One step per 20 px of Manhattan distance, at least 2; for example, dx 60 and dy -40 give
        // 100/20 = 5 steps, so xs[i] = startX + 12*i.
        int steps = (Player.abs(dx) + Player.abs(dy)) / 20;
        if (steps < 2) {
            steps = 2;
        }
        this.xs = new int[steps];
        this.ys = new int[steps];
        // Multiplying before the integer division keeps the points evenly spaced without floating
        // point.
        for (int i = 1; i < steps; i++) {
            this.xs[i] = startX + (i * dx / steps);
            this.ys[i] = startY + (i * dy / steps);
        }
        // dy is negated so that movement up the screen counts as positive for the angle.
        int angle = Trig.atan2Deg(dx, -dy);
        this.index = indexFor(angle);
        this.frameRow = frameRows[this.index];
        this.frameCol = frameCols[this.index];
    }

    /**
     * Returns the first sector whose inclusive bounds contain angle, so a boundary such as 15
     * falls in sector 0; for example, 90 lies in 75 to 105 and gives 4. Sector 16 and any angle
     * outside 0 to 370 give 0.
     */
    public static int indexFor(int angle) {
        for (int i = 0; i < thresholds.length - 1; i++) {
            if (angle >= thresholds[i] && angle <= thresholds[i + 1]) {
                return i >= 16 ? 0 : i;
            }
        }
        return 0;
    }

    public void update() {
        if (this.kind == 18) {
            // spin cycles 0, 1, 2, 3, but only for kind 18.
            this.spin = (byte) ((this.spin + 1) % 4);
        }
        this.step++;
        // step is held at xs.length, so the arrival check below is met once the path is used up.
        if (this.step >= this.xs.length) {
            this.step = this.xs.length;
        }
        // reached the target: show the result and spawn the hit effects
        if (this.step == this.xs.length) {
            // A value of 0 or 2000000 shows no number; any other value is appended to the prefix
            // text.
            if (this.value != 0) {
                if (this.value != 2000000) {
                    Player player = GameCanvas.gameScreen;
                    char[] ch = "".toCharArray();
                    ch[0] ^= 0x5e8d;
                    player.showFloatingText(new StringBuffer(TextCrypt.decrypt(ch, 18157 << 16 | 0x2df1)).append(this.value).toString(), 0, this.target.posX, this.target.posY + this.target.offsetY - 15, 1, -2);
                }
            }
            if (this.type != 0) {
                // type also indexes Images.texts, and a type outside that array shows no label.
                if (this.type < Images.texts.length) {
                    GameCanvas.gameScreen.showFloatingText(Images.texts[this.type], 0, this.target.posX, this.target.posY + this.target.offsetY - 15, 2, -2);
                }
            }
            this.target.state = 2;
            // Only targets with kind 1 are cast to Actor; type 0 hurts and type 2 heals, each with
            // its own hit effect.
            if (this.target.kind == 1) {
                if (this.type == 0) {
                    ((Actor) this.target).hurt();
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 11);
                } else if (this.type == 2) {
                    ((Actor) this.target).heal();
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 12);
                }
            }
            // type 1 skips every kind-specific impact effect and the extra sprite.
            if (this.type != 1) {
                if (this.kind == 1) {
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 9);
                }
                if (this.kind == 2) {
                    Effects.spawn(this.target.posX - 10, this.target.posY + this.target.offsetY, 16);
                    Effects.spawn(this.target.posX + 10, this.target.posY + this.target.offsetY, 16);
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 16);
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 16);
                }
                if (this.kind == 5) {
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 30);
                }
                if (this.kind == 7) {
                    // Kind 7 adds one Puff to both the sprite and particle lists, passing the
                    // direction transform so the puff matches the flight.
                    Puff puff = new Puff(this.target.posX, this.target.posY + this.target.offsetY, this.frameCol);
                    Effects.sprites.addElement(puff);
                    Effects.particles.addElement(puff);
                }
                if (this.kind == 8) {
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 11);
                }
                if (this.kind == 13) {
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 50);
                }
                if (this.kind == 18) {
                    Effects.spawn(this.target.posX, this.target.posY + this.target.offsetY - 10, 50);
                }
                // spriteId -1 means no extra sprite; sprite 30 gets facing 0, and any other sprite
                // gets facing 1.
                if (this.spriteId != -1) {
                    Sprite sprite = new Sprite(this.target.posX, this.target.posY - this.target.height / 2, this.spriteId);
                    sprite.facing = this.spriteId == 30 ? (byte) 0 : (byte) 1;
                    Effects.sprites.addElement(sprite);
                }
            }
            // finished is set only here, on arrival.
            this.finished = true;
        }
    }
    public static byte[][] sizes;
    public static int[] frameCols;
    public static byte[] frameRows;
    /**
     * Image row for kinds 18 and 16; update advances it only for kind 18.
     */
    private byte spin;

    /**
     * Releases the shared tables; cinitclone must run again before any FlameEffect is started or
     * painted.
     */
    public static void clears() {
        thresholds = null;
        sizes = null;
        frameCols = null;
        frameRows = null;
    }
}
