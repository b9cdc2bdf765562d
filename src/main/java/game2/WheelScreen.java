/*
 * Runs a wheel that is half visible, with its center on the right screen edge. The player holds a
 * key or touch to swing a pointer up from 90 degrees and releases to commit, and fire() turns that
 * angle into spin speed. update() slows the spin until a spoke lines up. It then places the result
 * entries from slots at 150, 180 and 210 degrees and reveals one every half second with a particle
 * burst, and finally shows a message listing them. Commands swap per stage, and one shared
 * instance is served by getInstance().
 */
package game2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WheelScreen extends BaseScreen2 {
    private Image spokeImage;
    private Image ringImage;
    private Image dotImage;
    private IconRenderer sprite;

    /**
     * Wheel radius in pixels: 80 on screens narrower than 200 pixels, else 90.
     */
    private int radius;
    public BaseScreen2 overlay;

    /**
     * The commands placed in the base screen's slots change with each stage of a round; resetState
     * and activate restore the starting set.
     */
    private Command2 resultState;
    private Command2 idleState;
    private Command2 spinState;
    private Command2 readyState;
    private Command2 coolState;
    private Command2 hitState;
    private Vector debris = new Vector();

    /**
     * Moment the spin ended, in tenths of a second; slot i is revealed once more than (i + 1) * 5
     * tenths have passed since it.
     */
    private long startTime = 0L;

    /**
     * Pointer angle in degrees, kept between 90 and 270 by steps of 3: 90 points up, 180 left into
     * the wheel, 270 down.
     */
    public int heading;
    /**
     * Wheel rotation in twentieths of a degree, wrapped into 0..7199 so angleTicks / 20 gives
     * 0..359 degrees.
     */
    private int angleTicks;
    private int angleStep;
    /**
     * Spin speed, the ticks taken off angleTicks per update; zero while the wheel stands still.
     */
    private int cooldown;
    private ScreenPoint center;
    private int spokeCount;
    /**
     * spinning runs from fire() until the spin ends; released marks the reveal stage and blocks
     * input until resetState.
     */
    private boolean spinning;
    private boolean released;
    /**
     * Set by a touch on button 1 or by setArmed; without it the key neither raises the pointer nor
     * starts a spin.
     */
    private boolean armed = false;
    private Random random = new Random(System.currentTimeMillis());
    /**
     * One flag per result slot, set when that slot's particle burst has been spawned.
     */
    private boolean[] hitFlags;
    private Vector particles;
    public boolean hold;

    private int savedHeading;

    /**
     * -1 after a reset; paint raises it for each drawn particle, capped at 2, and update then
     * shows the result message once no particles remain and sets it to 3.
     */
    private byte phase = -1;
    private static int[] targetX;
    private static int[] targetY;

    /**
     * Indexes into ItemList.entries of the results to reveal; slot 0 sits at 150 degrees, slot 1
     * at 180, any later slot at 210.
     */
    public static byte[] slots;

    private static WheelScreen instance;

    public static void cinitclone() {
        targetX = new int[3];
        targetY = new int[3];
        slots = null;
    }

    /**
     * Creates the shared instance lazily, loading its images on first use; after clears() the next
     * call builds a new one.
     */
    public static WheelScreen getInstance() {
        if (instance == null) {
            WheelScreen screen = new WheelScreen();
            instance = screen;
            return screen;
        }
        return instance;
    }

    /**
     * Clears key 5 so a press still held from before does not move the pointer, then restarts the
     * round.
     */
    public final void activate() {
        GameCanvas.keyDown[5] = false;
        super.activate();
        resetState();
        super.extraCommand = coolState;
    }

    public WheelScreen() {
        char[] wheelChars = "".toCharArray();
        wheelChars[2] ^= 0x14e5;
        ImageLoader.load(CipherWorker.decryptString(wheelChars, 23903 << 16 | 0x1f6d));
        char[] ringChars = "".toCharArray();
        ringChars[4] ^= 0x308f;
        ringImage = ImageLoader.loadImage(CipherWorker.decryptString(ringChars, 10956 << 16 | 0x614c));
        char[] dotChars = "".toCharArray();
        dotChars[0] ^= 0x3f67;
        dotImage = ImageLoader.loadImage(CipherWorker.decryptString(dotChars, 8119 << 16 | 0x3dcc));
        char[] spriteChars = "".toCharArray();
        spriteChars[0] ^= 0x1667;
        sprite = IconRenderer.create(CipherWorker.decryptString(spriteChars, 13305 << 16 | 0x5f7), 11, 11);
        char[] spokeChars = "".toCharArray();
        spokeChars[3] ^= 0x78c8;
        spokeImage = ImageLoader.loadImage(CipherWorker.decryptString(spokeChars, 8596 << 16 | 0x3ebd));
        ImageLoader.release();

        if (GameCanvas.screenWidth < 200) {
            radius = 80;
        } else {
            radius = 90;
        }

        // The center's x equals the screen width, so only the wheel's left half is on screen;
        // paint therefore skips spokes outside 82..278 degrees.
        center = new ScreenPoint(GameCanvas.screenWidth, GameCanvas.centerY + 1);
        // Twelve spokes, 30 degrees apart.
        angleStep = 30;
        spokeCount = 360 / angleStep;

        char[] idleChars = "".toCharArray();
        idleChars[5] ^= 0x683e;
        idleState = new Command2(CipherWorker.decryptString(idleChars, 6051 << 16 | 0x4601), new WheelIdleAction(this));
        char[] spinChars = "".toCharArray();
        spinChars[2] ^= 0x3c35;
        spinState = new Command2(CipherWorker.decryptString(spinChars, 11349 << 16 | 0x490f), new WheelSpinAction(this));
        char[] readyChars = "".toCharArray();
        readyChars[3] ^= 0x4de3;
        readyState = new Command2(CipherWorker.decryptString(readyChars, 3704 << 16 | 0x3051), new WheelReadyAction(this));
        coolState = new Command2("", new WheelCoolAction(this));
        char[] resultChars = "".toCharArray();
        resultChars[1] ^= 0x3cc5;
        resultState = new Command2(CipherWorker.decryptString(resultChars, 31116 << 16 | 0x52a1), new WheelResultAction(this));
        char[] hitChars = "".toCharArray();
        hitChars[1] ^= 0x1c43;
        hitState = new Command2(CipherWorker.decryptString(hitChars, 4459 << 16 | 0x509b), new WheelHitAction(this));

        super.primaryCommand = idleState;
        super.secondaryCommand = readyState;

        heading = 90;

        hitFlags = new boolean[3];
        particles = new Vector();
    }

    /**
     * Commands, reveal flags, particles, timer and phase go back to their start values; heading
     * and wheel angle are kept.
     */
    protected final void resetState() {
        released = false;
        spinning = false;
        super.primaryCommand = idleState;
        super.secondaryCommand = readyState;
        startTime = 0L;
        for (int i = 0; i < 3; i++) {
            hitFlags[i] = false;
        }
        particles.removeAllElements();
        debris.removeAllElements();
        phase = -1;
    }

    public final void update() {
        if (overlay != null) overlay.update();

        // The wheel turns by cooldown ticks per update, and speed drops by 1 per update down to 9.
        // At that crawl it keeps turning until angleTicks / 20 is a multiple of 30, so it stops
        // only with a spoke on a 30-degree mark. For example, cooldown 190 reaches 9 after 181
        // updates.
        if (cooldown > 0) {
            angleTicks -= cooldown;
            if (angleTicks < 0) {
                angleTicks += 7200;
            }
            if (cooldown < 10) {
                if (angleTicks / 20 % 30 == 0) {
                    cooldown = 0;
                }
            } else {
                cooldown--;
            }
        } else if (spinning) {
            targetX = new int[slots.length];
            targetY = new int[slots.length];
            spinning = false;
            released = true;
            armed = false;
            startTime = System.currentTimeMillis() / 100L;

            for (int i = 0; i < slots.length; i++) {
                int angle;
                if (i == 0) {
                    angle = 150;
                } else if (i == 1) {
                    angle = 180;
                } else {
                    angle = 210;
                }
                angle = MathUtil.normalize(angle);
                // trig results are fixed-point, scaled by 1024
                int dx = radius * MathUtil.cos(angle) >> 10;
                int dy = -(radius * MathUtil.sin(angle)) >> 10;
                targetX[i] = center.x + dx;
                targetY[i] = center.y + dy;
            }
        }

        // The message lists only slots already revealed, each appended after a separator.
        if (phase == 2 && particles.size() == 0) {
            char[] msgChars = "".toCharArray();
            msgChars[9] ^= 0x3cd0;
            String msg = StringCipherWorker.decryptString(msgChars, 24586 << 16 | 0x2aeb);
            if (slots != null) {
                for (int i = 0; i < slots.length; i++) {
                    if (System.currentTimeMillis() / 100L - startTime > (i + 1) * 5) {
                        MenuEntry entry = (MenuEntry) ItemList.entries.elementAt(slots[i]);
                        StringBuffer buffer = new StringBuffer(String.valueOf(msg));
                        char[] sepChars = "".toCharArray();
                        sepChars[0] ^= 0x2a3e;
                        msg = buffer.append(StringCipherWorker.decryptString(sepChars, 12041 << 16 | 0x68cd)).append(entry.text).toString();
                    }
                }
            }
            GameCanvas.showMessage(msg);
            phase = 3;
        }

        // Once all three reveals are done, the commands switch to the result set.
        if (released) {
            int hits;
            if (super.primaryCommand == spinState) {
                hits = 0;
                for (int i = 0; i < hitFlags.length; i++) {
                    if (hitFlags[i]) {
                        hits++;
                    }
                }
                if (hits == 3) {
                    super.primaryCommand = readyState;
                    super.extraCommand = hitState;
                    super.secondaryCommand = resultState;
                }
            }

            // Each particle moves by its velocity. Horizontal speed shrinks by 1 per update toward
            // ±1, vertical speed grows by 1 as gravity, and the particle is dropped after 21
            // updates.
            for (int i = 0; i < particles.size(); i++) {
                Particle p = (Particle) particles.elementAt(i);
                Particle pp = p;
                pp.x += pp.dx;
                if (pp.dx > 1 || pp.dx < -1) {
                    int v = pp.dx;
                    v = v < 0 ? -v : v;
                    pp.dx -= pp.dx / v;
                }
                pp.y += pp.dy;
                pp.dy++;
                pp.age++;
                if (pp.age > 20) {
                    particles.removeElement(pp);
                }
            }

            if (slots == null) return;
            // Slot 0 reveals after 0.5 s, slot 1 after 1 s, slot 2 after 1.5 s, each spawning its
            // burst once.
            for (int i = 0; i < slots.length; i++) {
                if (!hitFlags[i] && System.currentTimeMillis() / 100L - startTime > (i + 1) * 5) {
                    hitFlags[i] = true;
                    spawnParticles(targetX[i], targetY[i]);
                }
            }
        }
    }

    /**
     * Adds 10 particles at (x, y), with even i going left and odd i going right; dx is 0..7 pixels
     * and dy is 0..6 upward.
     */
    private void spawnParticles(int x, int y) {
        for (int i = 0; i < 10; i++) {
            int sign = 1;
            if (i % 2 == 0) {
                sign = -1;
            }
            Particle p = new Particle(x, y);
            p.age = 0;
            p.dx = sign * (random.nextInt(80) / 10);
            p.dy = -random.nextInt(70) / 10;
            particles.addElement(p);
        }
    }

    public final void handleInput() {
        // Before results show, a touch on button 1 is mapped onto key 5 so touch and key share the
        // logic below.
        if (!released) {
            int btn = GameCanvas.getTouchedButton();
            if (btn == 1) {
                if (GameCanvas.pointerDown) {
                    armed = true;
                    GameCanvas.keyDown[5] = true;
                }
                if (GameCanvas.pointerReleasedFrame) {
                    GameCanvas.keyReleased[5] = true;
                }
            }

            // Holding raises the pointer 3 degrees per call up to 270; otherwise, once fire() has
            // set hold, the pointer sinks 3 degrees per call back to 90.
            if (GameCanvas.keyDown[5] && !spinning && armed) {
                if (heading < 270) {
                    heading += 3;
                }
            } else if (heading > 90 && hold) {
                heading -= 3;
            }

            // A release counts only with the pointer above 90, so a tap without a swing starts
            // nothing. The angle is saved for fire(), and keyReleased is cleared every call so one
            // release acts once.
            if (GameCanvas.keyReleased[5] && !(heading <= 90) && !spinning && armed) {
                savedHeading = heading;
                Analytics.getInstance().useItem(ItemList.current);
                super.primaryCommand = spinState;
            }
            GameCanvas.keyReleased[5] = false;
        }
        super.handleInput();
    }

    /**
     * Spin speed is 100 plus the degrees above 90: savedHeading 180 gives 190, and the full 270
     * gives 280.
     */
    public final void fire() {
        super.primaryCommand = spinState;
        cooldown = 100;
        int gap = savedHeading - 90;
        cooldown += gap;
        spinning = true;
        super.secondaryCommand = coolState;
        hold = true;
        GameCanvas.closeDialog();
    }

    public final void paint(Graphics g) {
        if (overlay != null) overlay.paint(g);

        GameCanvas.resetClip(g);

        // Each spoke sits at globalAngle plus a multiple of 30, wrapped once past 360.
        int globalAngle = angleTicks / 20;
        for (int i = 0; i < spokeCount; i++) {
            int angle = globalAngle + i * angleStep;
            if (angle > 360) {
                angle -= 360;
            }
            if (angle < 82 || angle > 278) continue;
            int pa = MathUtil.normalize(angle);
            int dx = radius * MathUtil.cos(pa) >> 10;
            int dy = -(radius * MathUtil.sin(pa)) >> 10;
            g.drawImage(spokeImage, center.x + dx, center.y + dy, 3);
        }

        if (released && slots != null) {
            for (int i = 0; i < slots.length; i++) {
                if (System.currentTimeMillis() / 100L - startTime > (i + 1) * 5) {
                    MenuEntry entry = (MenuEntry) ItemList.entries.elementAt(slots[i]);
                    entry.paint(g, targetX[i], targetY[i]);
                }
            }
        }

        // After release, dots in the 150..210 zone go out in order. Counting them as hitCount, a
        // zone dot stays drawn only while elapsed lies in ((hitCount + 1) * 5 - 5, (hitCount + 1)
        // * 5]. Past that window it is hidden, and the next zone dot is judged against the next
        // window.
        int hitCount = 0;
        for (int i = 0; i < spokeCount; i++) {
            int angle = globalAngle + i * angleStep;
            if (angle > 360) {
                angle -= 360;
            }
            if (angle < 82 || angle > 278) continue;
            int pa = MathUtil.normalize(angle);
            int dx = radius * MathUtil.cos(pa) >> 10;
            int dy = -(radius * MathUtil.sin(pa)) >> 10;

            long elapsed = System.currentTimeMillis() / 100L - startTime;
            if (!released || angle < 150 || angle > 210 || (!(elapsed > (hitCount + 1) * 5) && !(elapsed <= (hitCount + 1) * 5 - 5))) {
                g.drawImage(dotImage, center.x + dx, center.y + dy, 3);
            } else {
                hitCount++;
            }
        }

        g.setColor(9013127);
        g.fillRect(center.x - 18, center.y - 18, 18, 36);

        // Both copies of the ring have their right edge on the center: the first is untransformed
        // above it, the second flipped vertically below it, forming the left half ring.
        g.drawRegion(ringImage, 0, 0, ringImage.getWidth(), ringImage.getHeight(), 0, center.x, center.y, 40);
        g.drawRegion(ringImage, 0, 0, ringImage.getWidth(), ringImage.getHeight(), 1, center.x, center.y, 24);

        if (ItemList.current >= 0 && ItemList.current < ItemList.entries.size()) {
            MenuEntry current = (MenuEntry) ItemList.entries.elementAt(ItemList.current);
            if (current != null) {
                current.paint(g, center.x - ringImage.getWidth() + 28, center.y);
            }
        }

        // The pointer triangle's tip lies radius / 3 + 2 pixels along heading (32 for radius 90),
        // with base corners 6 pixels out at heading ±90, drawn over a 12-pixel round hub.
        int pp = MathUtil.normalize(heading);
        int tip = (radius / 3 + 2) * MathUtil.cos(pp) >> 10;
        int tipY = -((radius / 3 + 2) * MathUtil.sin(pp)) >> 10;

        int perpP = heading + 90;
        if (perpP > 360) {
            perpP -= 360;
        }
        perpP = MathUtil.normalize(perpP);
        int perp90 = 6 * MathUtil.cos(perpP) >> 10;
        int perpY90 = -(6 * MathUtil.sin(perpP)) >> 10;

        int perp180 = heading - 90;
        if (perp180 < 0) {
            perp180 += 360;
        }
        perp180 = MathUtil.normalize(perp180);
        int perp180X = 6 * MathUtil.cos(perp180) >> 10;
        int perp180Y = -(6 * MathUtil.sin(perp180)) >> 10;

        g.setColor(13935404);
        g.fillTriangle(center.x + tip, center.y + tipY, center.x + perp90, center.y + perpY90, center.x + perp180X, center.y + perp180Y);
        g.fillRoundRect(center.x - 6, center.y - 6, 12, 12, 12, 12);

        // Particle frames advance every 5 ages, showing frames 0..3; each drawn particle also
        // pushes phase toward 2, which lets update show the message.
        if (released || cooldown > 0) {
            for (int i = 0; i < particles.size(); i++) {
                Particle p = (Particle) particles.elementAt(i);
                int frame = p.age / 5;
                if (frame < 4) {
                    sprite.drawFrame(frame, p.x, p.y, 0, 3, g);
                }
                phase++;
                if (phase >= 2) {
                    phase = 2;
                }
            }
        }

        super.paint(g);
    }

    /**
     * Sets armed to true whatever z holds.
     */
    static void setArmed(WheelScreen ns, boolean z) {
        ns.armed = true;
    }

    static Command2 getIdleState(WheelScreen ns) {
        return ns.idleState;
    }

    static Command2 getCoolState(WheelScreen ns) {
        return ns.coolState;
    }

    static Command2 getReadyState(WheelScreen ns) {
        return ns.readyState;
    }

    /**
     * Drops the shared instance and static arrays, so the next getInstance builds a fresh screen.
     */
    public static void clears() {
        instance = null;
        targetX = null;
        targetY = null;
        slots = null;
    }

    static {
        // Runs on class load: registers the class with Static and allocates the three-slot target
        // arrays.
        Static.regClass(78);
        cinitclone();
    }
}
