/*
 * Moving effect that orbits or flies outward from a fixed centre. The constructor sets the centre,
 * either relative to a source or from given coordinates. update recomputes the position from angle
 * and a growing radius each frame and drops the effect from the game's effect lists once it leaves
 * the screen margin. draw shows a two-frame image only for non-zero modes, while mode 0 spawns
 * trail effect 33 at each position instead.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OrbitEffect extends BaseEffect {
    private int radius;
    private int speed;
    private int offsetY;
    private int offsetX;
    private int screenY;
    private int screenX;
    private int angle;
    private int targetAngle;
    private int mode;
    private int frame;

    public OrbitEffect(int angle, int finalRadius, Target source, Target source2, int oval, int sx, int sy, int x, int y, boolean jump) {
        int[] sequence = new int[6];
        sequence[1] = 2;
        sequence[2] = 1;
        sequence[3] = 3;
        sequence[4] = 7;
        sequence[5] = 4;
        this.angle = angle;
        this.radius = finalRadius;
        if (source != null) {
            // The centre is stored relative to (sx, sy) when a source exists; otherwise x and y
            // are used as given.
            this.offsetX = source.posX - sx;
            this.offsetY = source.posY - sy;
        } else {
            this.offsetX = x;
            this.offsetY = y;
        }
        this.mode = oval;
        // Only with jump and a second target: spawns effect 11 ten pixels above its bottom edge
        // and passes a text built from its value to showText fifteen pixels above that edge.
        if (!(!jump || source2 == null)) {
            source2.refresh();
            Effects.spawnAt(source2.posX, (source2.posY + source2.height) - 10, 11);
            Player screen = GameCanvas.gameScreen;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x13fb;
            screen.showText(new StringBuffer(CipherWorker.decryptString(cs, 14046 << 16 | 0x7d5)).append(source2.value).toString(), 0, source2.posX, (source2.posY + source2.height) - 15, 1, -2);
        }
        this.targetAngle = angle;
    }

    public final void setSpeed(int s) {
    }

    public final void onHit(int currentGoal, int goal, int i, int offset, byte addressingMode, Target target, Target attacker) {
    }

    public final void update() {
        // Trig results are divided by 1024, e.g. a cosine of 512 with radius 40 puts screenX 20
        // right of offsetX.
        this.screenX = this.offsetX + ((Trig.cos(this.angle) * this.radius) / 1024);
        this.screenY = this.offsetY + ((Trig.sin(this.angle) * this.radius) / 1024);
        if (this.mode == 0) {
            // targetAngle advances 30 per call and angle 10, both wrapped back below 361, so angle
            // keeps turning while the two differ.
            this.targetAngle += 30;
            if (this.targetAngle > 360) {
                this.targetAngle -= 360;
            }
            if (this.angle != this.targetAngle) {
                this.angle += 10;
                if (this.angle > 360) {
                    this.angle -= 360;
                }
            }
            // Speed climbs 2,4,…,16 and then stops, so after eight calls the radius grows by 16
            // per call.
            if (this.speed < 15) {
                this.speed += 2;
            }
            Effects.spawnAt(this.screenX, this.screenY, 33);
        } else {
            // Other modes accelerate faster, reaching their cap of 24 in three calls.
            if (this.speed < 24) {
                this.speed += 8;
            }
            // Alternates image frame 0 and 1 on every fourth frame counter tick.
            if (GameCanvas.frameCounter % 4 == 0) {
                if (this.frame < 1) {
                    this.frame++;
                } else {
                    this.frame = 0;
                }
            }
        }
        this.radius += this.speed;
        // drop the effect once it has left the visible area plus half a screen margin
        if (this.screenX < Player.camX - GameCanvas.screenWidth / 2 || this.screenX > Player.camX + GameCanvas.screenWidth + GameCanvas.screenWidth / 2 || this.screenY < Player.camY - GameCanvas.screenHeight / 2 || this.screenY > Player.camY + GameCanvas.screenHeight + GameCanvas.screenHeight / 2) {
            if (GameCanvas.gameScreen.effects.contains(this)) {
                GameCanvas.gameScreen.effects.removeElement(this);
            }
            if (Player.floats.contains(this)) {
                Player.floats.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g) {
        Image img;
        if (this.mode != 0) {
            try {
                if ((img = Config.getImage(34)) != null) {
                    // Rows are 15 px tall, so frame 1 starts at y 15; anchor 3 (HCENTER|VCENTER)
                    // centres the 24×15 region on the position.
                    g.drawRegion(img, 0, this.frame * 15, 24, 15, 0, this.screenX, this.screenY, 3);
                }
            } catch (Exception e) {
            }
        }
    }
}
