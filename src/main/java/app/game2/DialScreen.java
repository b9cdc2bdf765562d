/*
 * Singleton dial screen drawn over a back screen. It shows a ring of marks and slots centered on
 * the right screen edge, and a needle the player charges by holding key 5 or touching soft key 1.
 * The spin ends with up to three catalog entries revealed one by one. On release, handleInput
 * sends Catalog.selected through ServerLink, and startSpin later sets the speed from the launch
 * angle. Each onResume call turns and slows the dial, places the results from the static resultIds
 * once it stops, and drives the timed reveal, particles and final text dialog; draw's particle
 * loop advances dialogState, which onResume checks.
 */
package app.game2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DialScreen extends BaseScreen {
    private MenuEntry idleMenu;
    private MenuEntry spinMenu;
    private MenuEntry spinPrimaryMenu;
    private MenuEntry resultPrimaryMenu;
    private MenuEntry idlePrimaryMenu;
    private MenuEntry resultSecondaryMenu;
    private Vector pendingItems = new Vector();
    private long revealStart = 0L;
    private boolean[] revealed;
    private Vector particles;
    private boolean resultShown;
    private Random random = new Random(System.currentTimeMillis());
    private int radius;
    private int slotCount;
    private Point center;
    private Animation sparkAnimation;
    private int spinSpeed;
    private int slotSpacing;
    /**
     * Screen positions of the revealed results. onResume resizes them to resultIds when the dial
     * stops; resultIds holds indexes into Catalog.entries.
     */
    private static int[] resultX;
    private static int[] resultY;
    public static byte[] resultIds;
    public BaseScreen backScreen;
    private Image markImage;
    private static DialScreen instance;
    private Image centerImage;

    static {
        Static.regClass(78);

        cinitclone();
    }

    /**
     * Resets the static result arrays to three slots and drops resultIds; the static initializer
     * runs it.
     */
    public static void cinitclone() {
        resultX = new int[3];
        resultY = new int[3];
        resultIds = null;
    }

    public int needleAngle;
    private boolean spinning;
    /**
     * Set to -1 by resetState. draw counts it up to 2 while particles exist, and onResume shows
     * the result dialog at 2 once the particles are gone, then sets 3 so the dialog appears once.
     */
    private byte dialogState = -1;
    private Image slotImage;
    // dial rotation in 1/20 degree steps
    private int rotation;
    /**
     * Needle angle at release, a multiple of 3 from 93 to 270; startSpin turns it into the
     * starting speed.
     */
    private int launchAngle;
    private boolean armed = false;
    public boolean spinStarted;

    public static DialScreen getInstance() {
        if (instance != null)
            return instance;
        DialScreen screen = new DialScreen();
        instance = screen;
        return screen;
    }

    /**
     * Clears the held state of key 5 so a press made on the previous screen cannot charge the
     * needle.
     */
    public final void show() {
        MainCanvas.keysHeld[5] = false;
        super.show();
        resetState();
        super.secondaryMenu = spinPrimaryMenu;
    }

    public DialScreen() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x14e5;
        ResourceArchive.open(KeyThread.decryptChars(cs, 23903 << 16 | 0x1f6d));
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x308f;
        centerImage = ResourceArchive.getImage(KeyThread.decryptChars(cs1, 10956 << 16 | 0x614c));
        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x3f67;
        slotImage = ResourceArchive.getImage(KeyThread.decryptChars(cs2, 8119 << 16 | 0x3dcc));
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x1667;
        sparkAnimation = Animation.load(KeyThread.decryptChars(cs3, 13305 << 16 | 0x5f7), 11, 11);
        char[] cs4 = "".toCharArray();
        cs4[3] ^= 0x78c8;
        markImage = ResourceArchive.getImage(KeyThread.decryptChars(cs4, 8596 << 16 | 0x3ebd));
        ResourceArchive.releaseInstance();
        if (MainCanvas.screenWidth < 200)
            radius = 80;
        else
            radius = 90;
        // The center sits on the right screen edge, so only the left half of the ring is visible;
        // draw limits angles to 82–278 degrees for that reason.
        center = new Point(MainCanvas.screenWidth, MainCanvas.halfHeight + 1);
        slotSpacing = 30;
        slotCount = 360 / slotSpacing;
        char[] cs5 = "".toCharArray();
        cs5[5] ^= 0x683e;
        idleMenu = new MenuEntry(KeyThread.decryptChars(cs5, 6051 << 16 | 0x4601), new IdleMenuAction(this));
        char[] cs6 = "".toCharArray();
        cs6[2] ^= 0x3c35;
        spinMenu = new MenuEntry(KeyThread.decryptChars(cs6, 11349 << 16 | 0x490f), new SpinMenuAction(this));
        char[] cs7 = "".toCharArray();
        cs7[3] ^= 0x4de3;
        idlePrimaryMenu = new MenuEntry(KeyThread.decryptChars(cs7, 3704 << 16 | 0x3051), new IdlePrimaryAction(this));
        spinPrimaryMenu = new MenuEntry("", new SpinPrimaryAction(this));
        char[] cs8 = "".toCharArray();
        cs8[1] ^= 0x3cc5;
        resultPrimaryMenu = new MenuEntry(KeyThread.decryptChars(cs8, 31116 << 16 | 0x52a1), new ResultPrimaryAction(this));
        char[] cs9 = "".toCharArray();
        cs9[1] ^= 0x1c43;
        resultSecondaryMenu = new MenuEntry(KeyThread.decryptChars(cs9, 4459 << 16 | 0x509b), new ResultSecondaryAction(this));
        super.currentMenu = idleMenu;
        super.primaryMenu = idlePrimaryMenu;
        needleAngle = 90;
        revealed = new boolean[3];
        particles = new Vector();
    }

    /**
     * Returns to the idle, unrevealed state. rotation, needleAngle, spinSpeed and spinStarted keep
     * their values.
     */
    protected final void resetState() {
        resultShown = false;
        spinning = false;
        super.currentMenu = idleMenu;
        super.primaryMenu = idlePrimaryMenu;
        revealStart = 0L;
        for (int i = 0; i < 3; i++)
            revealed[i] = false;
        particles.removeAllElements();
        pendingItems.removeAllElements();
        dialogState = -1;
    }

    /**
     * Advances one step. While spinSpeed is positive the dial turns back by that many 1/20-degree
     * units and wraps at 7200, which is 360 degrees.
     */
    public final void onResume() {
        if (backScreen != null)
            backScreen.onResume();
        if (spinSpeed > 0) {
            rotation -= spinSpeed;
            if (rotation < 0)
                rotation += 7200;
            // At 10 and above the speed drops by one each step. Below 10 it holds until rotation
            // is a multiple of 30 degrees, so every slot ends on a multiple of 30 and three of
            // them sit at 150, 180 and 210, where the results appear. Example: launchAngle 180
            // gives 190, which decays to 9 after 181 steps. Nine units per step is under the
            // 20-unit stop window, so the stop cannot be skipped.
            if (spinSpeed < 10) {
                if (rotation / 20 % 30 == 0)
                    spinSpeed = 0;
            } else {
                spinSpeed--;
            }
        } else if (spinning) {
            resultX = new int[resultIds.length];
            resultY = new int[resultIds.length];
            spinning = false;
            resultShown = true;
            armed = false;
            revealStart = System.currentTimeMillis() / 100L;
            // Results go at 150, 180 and 210 degrees, and any index past 2 shares 210. With radius
            // 80, the 180-degree result lands at center.x - 80, center.y.
            for (int i = 0; i < resultIds.length; i++) {
                int angle;
                if (i == 0)
                    angle = 150;
                else if (i == 1)
                    angle = 180;
                else
                    angle = 210;
                int normalized = Trig.normalizeAngle(angle);
                // Trig values are fixed-point, scaled by 1024
                int dx = radius * Trig.cos(normalized) >> 10;
                int dy = -(radius * Trig.sin(normalized)) >> 10;
                resultX[i] = center.x + dx;
                resultY[i] = center.y + dy;
            }
        }
        if (dialogState == 2 && particles.size() == 0) {
            char[] cs = "".toCharArray();
            cs[9] ^= 0x3cd0;
            String text = AesWorker.decryptString(cs, 24586 << 16 | 0x2aeb);
            if (resultIds != null) {
                for (int i = 0; i < resultIds.length; i++) {
                    // Times are in tenths of a second, so entry i appears (i + 1) * 5 tenths after
                    // revealStart: 0.5 s, 1.0 s and 1.5 s.
                    if (System.currentTimeMillis() / 100L - revealStart > (i + 1) * 5) {
                        DrawEntry entry = (DrawEntry) Catalog.entries.elementAt(resultIds[i]);
                        StringBuffer buffer = new StringBuffer(String.valueOf(text));
                        char[] cs1 = "".toCharArray();
                        cs1[0] ^= 0x2a3e;
                        text = buffer.append(AesWorker.decryptString(cs1, 12041 << 16 | 0x68cd)).append(entry.name).toString();
                    }
                }

            }
            MainCanvas.showTextDialog(text);
            dialogState = 3;
        }
        if (!resultShown)
            return;
        // Once all three results are revealed, the spin menus give way to the result menus. With
        // fewer than three results the count never reaches 3.
        if (super.currentMenu == spinMenu) {
            int count = 0;
            for (int i = 0; i < revealed.length; i++) {
                if (revealed[i])
                    count++;
            }

            if (count == 3) {
                super.currentMenu = idlePrimaryMenu;
                super.secondaryMenu = resultSecondaryMenu;
                super.primaryMenu = resultPrimaryMenu;
            }
        }
        // x moves by dx, which shrinks by one toward zero but stops at ±1 (5 becomes 4, 3, 2, 1).
        // dy grows by one, like gravity, since screen y points down. Particles older than 20 steps
        // are removed.
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = (Particle) particles.elementAt(i);
            particle.x += particle.dx;
            // horizontal speed slows down towards zero
            if (particle.dx > 1 || particle.dx < -1)
                particle.dx -= particle.dx / (particle.dx < 0 ? -particle.dx : particle.dx);
            particle.y += particle.dy;
            particle.dy++;
            particle.age++;
            if (particle.age > 20)
                particles.removeElement(particle);
        }

        // Each result whose reveal time has passed is marked once and bursts particles at its
        // position.
        if (resultIds != null) {
            for (int i = 0; i < resultIds.length; i++) {
                if (!revealed[i] && System.currentTimeMillis() / 100L - revealStart > (i + 1) * 5) {
                    revealed[i] = true;
                    spawnParticles(resultX[i], resultY[i]);
                }
            }

        }
    }

    /**
     * Adds 10 particles. Even indexes move left and odd ones right, with a horizontal speed of 0–7
     * and an upward speed of 0–6 pixels per step.
     */
    private void spawnParticles(int x, int y) {
        for (int i = 0; i < 10; i++) {
            int direction = 1;
            if (i % 2 == 0)
                direction = -1;
            Particle particle = new Particle(x, y);
            particle.age = 0;
            particle.dx = direction * (random.nextInt(80) / 10);
            particle.dy = -random.nextInt(70) / 10;
            particles.addElement(particle);
        }

    }

    /**
     * Input charges or fires the needle only before results are shown. Touching soft key 1 acts as
     * key 5: pressing arms the needle and marks the key held, and lifting marks it released.
     */
    public final void handleInput() {
        if (!resultShown) {
            if (MainCanvas.getTouchedSoftKey() == 1) {
                if (MainCanvas.pointerDown) {
                    armed = true;
                    MainCanvas.keysHeld[5] = true;
                }
                if (MainCanvas.pointerUpLatch) {
                    MainCanvas.keysReleased[5] = true;
                }
            }
            // While the key is held and the needle armed, the needle climbs 3 degrees per call up
            // to 270. Otherwise, once a spin has started, it sinks back toward 90.
            if (MainCanvas.keysHeld[5] && !spinning && armed) {
                if (needleAngle < 270)
                    needleAngle += 3;
            } else if (needleAngle > 90 && spinStarted)
                needleAngle -= 3;
            // A release fires only if the needle moved past 90. It then stores the angle, sends
            // Catalog.selected and shows the spin menu, but the dial does not turn until startSpin
            // runs. The release flag is cleared in every case.
            if (MainCanvas.keysReleased[5]) {
                if (needleAngle > 90 && !spinning && armed) {
                    launchAngle = needleAngle;
                    ServerLink.getInstance().send(Catalog.selected);
                    super.currentMenu = spinMenu;
                }
                MainCanvas.keysReleased[5] = false;
            }
        }
        super.handleInput();
    }

    public final void startSpin() {
        super.currentMenu = spinMenu;
        // Starting speed is 100 plus the needle's lift above 90 degrees: a launch at 270 gives
        // 280, and one at 93 gives 103.
        spinSpeed = 100 + (launchAngle - 90);
        spinning = true;
        super.primaryMenu = spinPrimaryMenu;
        spinStarted = true;
        MainCanvas.clearOverlay();
    }

    public final void draw(Graphics graphics) {
        if (backScreen != null)
            backScreen.draw(graphics);
        MainCanvas.resetClip(graphics);
        // rotation / 20 is the ring offset in degrees (0–359). Mark i sits at offset + i * 30,
        // wrapped once if over 360; for example, 359 + 330 becomes 329.
        int start = rotation / 20;
        for (int i = 0; i < slotCount; i++) {
            int angle;
            if ((angle = start + i * slotSpacing) > 360)
                angle -= 360;
            if (angle >= 82 && angle <= 278) {
                int normalized = Trig.normalizeAngle(angle);
                int dx = radius * Trig.cos(normalized) >> 10;
                int dy = -(radius * Trig.sin(normalized)) >> 10;
                graphics.drawImage(markImage, center.x + dx, center.y + dy, 3);
            }
        }

        if (resultShown) {
            if (resultIds != null) {
                for (int i = 0; i < resultIds.length; i++) {
                    if (System.currentTimeMillis() / 100L - revealStart > (i + 1) * 5) {
                        DrawEntry entry;
                        (entry = (DrawEntry) Catalog.entries.elementAt(resultIds[i])).draw(graphics, resultX[i], resultY[i]);
                    }
                }
            }
        }
        // hidden counts the skipped slots between 150 and 210 degrees. Because it grows only on a
        // skip, those slots vanish one by one in loop order as results appear. At 0.7 s the first
        // slot is skipped and the other two are drawn; at 1.2 s the second is skipped too; after
        // 1.5 s all three are hidden.
        int hidden = 0;
        for (int i = 0; i < slotCount; i++) {
            int angle;
            if ((angle = start + i * slotSpacing) > 360)
                angle -= 360;
            if (angle >= 82 && angle <= 278) {
                int normalized = Trig.normalizeAngle(angle);
                int dx = radius * Trig.cos(normalized) >> 10;
                int dy = -(radius * Trig.sin(normalized)) >> 10;
                long elapsed = System.currentTimeMillis() / 100L - revealStart;
                if (resultShown && angle >= 150 && angle <= 210 && (elapsed > (hidden + 1) * 5 || elapsed <= (hidden + 1) * 5 - 5))
                    hidden++;
                else
                    graphics.drawImage(slotImage, center.x + dx, center.y + dy, 3);
            }
        }

        graphics.setColor(9013127);
        graphics.fillRect(center.x - 18, center.y - 18, 18, 36);
        // With anchors right-bottom and right-top, the hub image and its top-to-bottom flipped
        // copy meet at the center line, both right-aligned on the center.
        graphics.drawRegion(centerImage, 0, 0, centerImage.getWidth(), centerImage.getHeight(), 0, center.x, center.y, 40);
        graphics.drawRegion(centerImage, 0, 0, centerImage.getWidth(), centerImage.getHeight(), 1, center.x, center.y, 24);
        if (Catalog.selected >= 0 && Catalog.selected < Catalog.entries.size()) {
            DrawEntry entry;
            if ((entry = (DrawEntry) Catalog.entries.elementAt(Catalog.selected)) != null)
                entry.draw(graphics, center.x - centerImage.getWidth() + 28, center.y);
        }
        graphics.setColor(13935404);
        // The needle is a triangle. Its tip lies radius / 3 + 2 pixels out along needleAngle (32
        // px for radius 90), and its base points lie 6 px out at right angles to either side.
        // Because y is negated, 90 points up and 270 points down.
        int tipAngle = Trig.normalizeAngle(needleAngle);
        int tipX = (radius / 3 + 2) * Trig.cos(tipAngle) >> 10;
        int tipY = -((radius / 3 + 2) * Trig.sin(tipAngle)) >> 10;
        int left;
        if ((left = needleAngle + 90) > 360)
            left -= 360;
        int leftAngle = Trig.normalizeAngle(left);
        int leftX = 6 * Trig.cos(leftAngle) >> 10;
        int leftY = -(6 * Trig.sin(leftAngle)) >> 10;
        int right;
        if ((right = needleAngle - 90) < 0)
            right += 360;
        int rightAngle = Trig.normalizeAngle(right);
        int rightX = 6 * Trig.cos(rightAngle) >> 10;
        int rightY = -(6 * Trig.sin(rightAngle)) >> 10;
        graphics.fillTriangle(center.x + tipX, center.y + tipY, center.x + leftX, center.y + leftY, center.x + rightX, center.y + rightY);
        graphics.fillRoundRect(center.x - 6, center.y - 6, 12, 12, 12, 12);
        // A particle shows a new animation frame every 5 steps of age and is no longer drawn from
        // age 20 on. Each particle visited also raises dialogState, capped at 2.
        if (resultShown || spinSpeed > 0) {
            for (int i = 0; i < particles.size(); i++) {
                Particle particle;
                int frame;
                if ((frame = (particle = (Particle) particles.elementAt(i)).age / 5) < 4)
                    sparkAnimation.drawFrame(frame, particle.x, particle.y, 0, 3, graphics);
                dialogState++;
                if (dialogState >= 2)
                    dialogState = 2;
            }

        }
        super.draw(graphics);
    }

    static void setArmed(DialScreen screen, boolean value) {
        screen.armed = true;
    }

    /**
     * These accessors let code outside the class reach the private menu entries.
     */
    static MenuEntry getIdleMenu(DialScreen screen) {
        return screen.idleMenu;
    }

    static MenuEntry getSpinPrimaryMenu(DialScreen screen) {
        return screen.spinPrimaryMenu;
    }

    static MenuEntry getIdlePrimaryMenu(DialScreen screen) {
        return screen.idlePrimaryMenu;
    }

    /**
     * Drops the singleton and the static result data, so a later getInstance builds a new screen.
     */
    public static void clears() {
        instance = null;
        resultY = null;
        resultX = null;
        resultIds = null;
    }

}
