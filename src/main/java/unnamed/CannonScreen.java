/*
 * Runs a cannon-aiming mini screen. While targets are inactive, handleKeys raises the aim angle
 * while the fire input is held and armed. On release it captures the angle and asks Controller for
 * a shot. launch() then starts a cooldown that grows with that angle. Each onExit call advances
 * the cooldown and rotation timer, and when it ends places up to three targets on an arc left of
 * center. Targets are revealed half a second apart, each bursting into sparks, and once the sparks
 * die a summary text lists the revealed item labels. The static targetIndices must be set
 * elsewhere before the cooldown runs out.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CannonScreen
extends BaseScreen {
    /**
     * Lazily created by getInstance and dropped by clears.
     */
    private static CannonScreen instance;
    private MenuItem primaryButton;
    private MenuItem fireButton;
    private MenuItem aimButton;
    private MenuItem returnButton;
    /**
     * Aim angle in degrees. It starts at 90 and handleKeys moves it in steps of 3, so handleKeys
     * alone keeps it within 90..270.
     */
    public int angle;
    private Vector pendingItems = new Vector();
    private Image backgroundImage;
    private Image tickImage;
    private Image arrowImage;
    /**
     * The x is the full screen width, so the arc drawn at angles 82..278 lies on the left of the
     * right edge.
     */
    private Point center;
    /**
     * 80 pixels on screens narrower than 200, otherwise 90.
     */
    private int radius;
    private int tickStep;
    /**
     * 360 / 30 gives 12 evenly spaced marks.
     */
    private int tickCount;
    /**
     * Rotation phase of the arc marks, where timer / 20 is a degree offset. It wraps by 7200,
     * which is 360 * 20.
     */
    private int timer;
    private boolean active;
    private boolean firing;
    /**
     * Set by launch to 100 plus the captured angle above 90. It counts down in onExit.
     */
    private int cooldown;
    private int capturedAngle;
    /**
     * Time the targets activated, in tenths of a second, compared against (i + 1) * 5 to stagger
     * reveals.
     */
    private long startTime;
    private MenuItem resetButton;
    private MenuItem nextButton;
    private boolean[] hitFlags;
    private Vector sparks;
    private FrameGrid iconset;
    /**
     * Must be true before holding the input raises the angle or a release captures a shot. It is
     * cleared when targets activate.
     */
    private boolean armed = false;
    public BaseScreen overlay;
    /**
     * When true, the angle drifts back toward 90 whenever the input is not held.
     */
    public boolean returning;
    private static int[] xPositions;
    private static int[] yPositions;
    /**
     * -1 after reset. paint raises it once per spark drawn, capping at 2. onExit turns 2 into 3
     * after showing the summary once the sparks are gone.
     */
    private byte stage = -1;
    /**
     * Indices into GameResource.items for the targets. onExit dereferences it without a null check
     * when the cooldown ends.
     */
    public static byte[] targetIndices;
    private Random rand = new Random(System.currentTimeMillis());

    static {
        // Registers the class id before the static arrays are initialised.
        Static.regClass(78);
        CannonScreen.cinitclone();
    }

    public static void cinitclone() {
        // Three slots, one per target, resized in onExit to the length of targetIndices.
        xPositions = new int[3];
        yPositions = new int[3];
        targetIndices = null;
    }

    public static CannonScreen getInstance() {
        if (instance == null) {
            instance = new CannonScreen();
            return instance;
        }
        return instance;
    }

    public final void show() {
        // Clears the held flag of input 5 first, so a press carried over from another screen does
        // not start aiming.
        GameScreen2.keysDown[5] = false;
        super.show();
        this.resetState();
        this.centerCommand = this.returnButton;
    }

    /**
     * Loads the images between ResourceArchive.open and releaseInstance, then sizes the arc and
     * builds the buttons with actions bound to this screen.
     */
    public CannonScreen() {
        this.startTime = 0L;
        char[] cs = "".toCharArray();
        cs[2] ^= 0x14e5;
        ResourceArchive.open(LayoutWorker.decodeString(cs, 23903 << 16 | 0x1f6d));
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x308f;
        this.backgroundImage = ResourceArchive.loadImage(LayoutWorker.decodeString(cs1, 10956 << 16 | 0x614c));
        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x3f67;
        this.tickImage = ResourceArchive.loadImage(LayoutWorker.decodeString(cs2, 8119 << 16 | 0x3dcc));
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x1667;
        this.iconset = FrameGrid.loadFrameSprite(LayoutWorker.decodeString(cs3, 13305 << 16 | 0x5f7), 11, 11);
        char[] cs4 = "".toCharArray();
        cs4[3] ^= 0x78c8;
        this.arrowImage = ResourceArchive.loadImage(LayoutWorker.decodeString(cs4, 8596 << 16 | 0x3ebd));
        ResourceArchive.releaseInstance();
        this.radius = GameScreen2.width < 200 ? 80 : 90;
        this.center = new Point(GameScreen2.width, GameScreen2.centerY + 1);
        this.tickStep = 30;
        this.tickCount = 360 / this.tickStep;
        char[] cs5 = "".toCharArray();
        cs5[5] ^= 0x683e;
        this.primaryButton = new MenuItem(LayoutWorker.decodeString(cs5, 6051 << 16 | 0x4601), new PrimaryButtonAction(this));
        char[] cs6 = "".toCharArray();
        cs6[2] ^= 0x3c35;
        this.fireButton = new MenuItem(LayoutWorker.decodeString(cs6, 11349 << 16 | 0x490f), new FireButtonAction(this));
        char[] cs7 = "".toCharArray();
        cs7[3] ^= 0x4de3;
        this.aimButton = new MenuItem(LayoutWorker.decodeString(cs7, 3704 << 16 | 0x3051), new AimButtonAction(this));
        this.returnButton = new MenuItem("", new ReturnButtonAction(this));
        char[] cs8 = "".toCharArray();
        cs8[1] ^= 0x3cc5;
        this.resetButton = new MenuItem(LayoutWorker.decodeString(cs8, 31116 << 16 | 0x52a1), new ResetButtonAction(this));
        char[] cs9 = "".toCharArray();
        cs9[1] ^= 0x1c43;
        this.nextButton = new MenuItem(LayoutWorker.decodeString(cs9, 4459 << 16 | 0x509b), new NextButtonAction(this));
        this.leftCommand = this.primaryButton;
        this.rightCommand = this.aimButton;
        this.angle = 90;
        this.hitFlags = new boolean[3];
        this.sparks = new Vector();
    }

    /**
     * Returns the commands and flags to the pre-shot state. angle, timer, cooldown and armed keep
     * their values.
     */
    protected final void resetState() {
        int n;
        this.active = false;
        this.firing = false;
        this.leftCommand = this.primaryButton;
        this.rightCommand = this.aimButton;
        this.startTime = 0L;
        for (n = 0; n < 3; ++n) {
            this.hitFlags[n] = false;
        }
        this.sparks.removeAllElements();
        this.pendingItems.removeAllElements();
        this.stage = -1;
    }

    public final void onExit() {
        if (this.overlay != null) {
            this.overlay.onExit();
        }
        // While cooling, the timer runs backward by the cooldown amount, so the marks spin fast at
        // first and slow down. Below 10 the cooldown holds until timer / 20 is a multiple of 30,
        // so the marks stop aligned on the 30-degree grid.
        if (this.cooldown > 0) {
            this.timer -= this.cooldown;
            if (this.timer < 0) {
                this.timer += 7200;
            }
            if (this.cooldown < 10) {
                if (this.timer / 20 % 30 == 0) {
                    this.cooldown = 0;
                }
            } else {
                --this.cooldown;
            }
        } else if (this.firing) {
            CannonScreen.xPositions = new int[CannonScreen.targetIndices.length];
            CannonScreen.yPositions = new int[CannonScreen.targetIndices.length];
            this.firing = false;
            this.active = true;
            this.armed = false;
            this.startTime = System.currentTimeMillis() / 100L;
            for (int n = 0; n < CannonScreen.targetIndices.length; ++n) {
                int n2 = 0;
                // Targets 0, 1 and 2 sit at 150, 180 and 210 degrees. Any further index reuses
                // 210.
                int n3 = n == 0 ? 150 : (n == 1 ? 180 : 210);
                int n4 = TrigUtil.normalizeAngle(n3);
                // The >> 10 removes the fixed-point scale of the TrigUtil values. Sine is negated
                // because screen y grows downward, so 150 and 210 land above and below center.
                n2 = this.radius * TrigUtil.cos(n4) >> 10;
                int n5 = -(this.radius * TrigUtil.sin(n4)) >> 10;
                CannonScreen.xPositions[n] = this.center.x + n2;
                CannonScreen.yPositions[n] = this.center.y + n5;
            }
        }
        // Once stage reaches 2 and every spark has expired, the summary is shown once, with a
        // label appended for each target whose reveal time has passed.
        if (this.stage == 2 && this.sparks.size() == 0) {
            char[] cs = "".toCharArray();
            cs[9] ^= 0x3cd0;
            String string = CipherTableWorker.decryptString(cs, 24586 << 16 | 0x2aeb);
            if (CannonScreen.targetIndices != null) {
                for (int i = 0; i < CannonScreen.targetIndices.length; ++i) {
                    // Target i is revealed after more than (i + 1) * 5 tenths, that is 0.5 s, 1.0
                    // s and 1.5 s.
                    if (System.currentTimeMillis() / 100L - this.startTime <= (i + 1) * 5) continue;
                    IconEntry iconEntry = (IconEntry)GameResource.items.elementAt(CannonScreen.targetIndices[i]);
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x2a3e;
                    string = new StringBuffer(String.valueOf(string)).append(CipherTableWorker.decryptString(cs1, 12041 << 16 | 0x68cd)).append(iconEntry.label).toString();
                }
            }
            GameScreen2.showText(string);
            this.stage = 3;
        }
        if (this.active) {
            int n;
            int n6;
            if (this.leftCommand == this.fireButton) {
                int n7 = 0;
                for (n6 = 0; n6 < this.hitFlags.length; ++n6) {
                    if (!this.hitFlags[n6]) continue;
                    ++n7;
                }
                // After all three targets are hit, the commands switch to aim, next and reset.
                if (n7 == 3) {
                    this.leftCommand = this.aimButton;
                    this.centerCommand = this.nextButton;
                    this.rightCommand = this.resetButton;
                }
            }
            // Sparks fall with gravity: velocityY grows by 1 per step. Horizontal speed shrinks by
            // 1 toward zero but stops at magnitude 1, so 5 becomes 4, 3, 2, 1. A spark is dropped
            // after age 20.
            for (n = 0; n < this.sparks.size(); ++n) {
                Spark spark = (Spark)this.sparks.elementAt(n);
                spark.x += spark.velocityX;
                if (spark.velocityX > 1 || spark.velocityX < -1) {
                    n6 = spark.velocityX;
                    spark.velocityX -= spark.velocityX / (n6 < 0 ? -n6 : n6);
                }
                spark.y += spark.velocityY;
                ++spark.velocityY;
                if (++spark.age <= 20) continue;
                this.sparks.removeElement(spark);
            }
            if (CannonScreen.targetIndices != null) {
                for (n = 0; n < CannonScreen.targetIndices.length; ++n) {
                    // Each target is hit exactly once, at its reveal time, spawning sparks at its
                    // position.
                    if (this.hitFlags[n] || System.currentTimeMillis() / 100L - this.startTime <= (n + 1) * 5) continue;
                    this.hitFlags[n] = true;
                    this.spawnSparks(xPositions[n], yPositions[n]);
                }
            }
        }
    }

    /**
     * Adds 10 sparks at (n, n2). Even indices go left and odd go right, at 0..7 pixels
     * horizontally and 0..6 upward.
     */
    private void spawnSparks(int n, int n2) {
        for (int i = 0; i < 10; ++i) {
            int n3 = 1;
            if (i % 2 == 0) {
                n3 = -1;
            }
            Spark spark = new Spark(n, n2);
            spark.age = 0;
            spark.velocityX = n3 * (this.rand.nextInt(80) / 10);
            spark.velocityY = -this.rand.nextInt(70) / 10;
            this.sparks.addElement(spark);
        }
    }

    public final void handleKeys() {
        // Aiming input is ignored once targets are active.
        if (!this.active) {
            // Touch button 1 stands in for input 5. Pressing it arms the screen, and a tap counts
            // as a release.
            if (GameScreen2.getTouchedButton() == 1) {
                if (GameScreen2.pointerDown) {
                    this.armed = true;
                    GameScreen2.keysDown[5] = true;
                }
                if (GameScreen2.pointerTapped) {
                    GameScreen2.keysReleased[5] = true;
                }
            }
            if (GameScreen2.keysDown[5] && !this.firing && this.armed) {
                if (this.angle < 270) {
                    this.angle += 3;
                }
            } else if (this.angle > 90 && this.returning) {
                this.angle -= 3;
            }
            // A release fires only above 90 degrees, while armed and not already firing. The
            // release flag is consumed either way.
            if (GameScreen2.keysReleased[5]) {
                if (this.angle > 90) {
                    if (!this.firing && this.armed) {
                        this.capturedAngle = this.angle;
                        Controller.getInstance().requestShot(GameResource.selectedIndex);
                        this.leftCommand = this.fireButton;
                    }
                }
                GameScreen2.keysReleased[5] = false;
            }
        }
        super.handleKeys();
    }

    /**
     * Starts the cooldown. For example, a captured 180 gives 100 + 90 = 190 updates before
     * counting slows at 9.
     */
    public final void launch() {
        this.leftCommand = this.fireButton;
        this.cooldown = 100 + (this.capturedAngle - 90);
        this.firing = true;
        this.rightCommand = this.returnButton;
        this.returning = true;
        GameScreen2.clearOverlay();
    }

    public final void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        GameScreen2.resetGraphics(graphics);
        // The rotating offset is at most 359, so one subtraction of 360 keeps every mark angle
        // below 360.
        int n = this.timer / 20;
        for (int i = 0; i < this.tickCount; ++i) {
            int n2;
            int n3;
            int n4;
            if ((n2 = n + i * this.tickStep) > 360) {
                n2 -= 360;
            }
            // Only marks within 82..278 degrees, the left half-circle, are drawn.
            if (n2 < 82 || n2 > 278) continue;
            n4 = TrigUtil.normalizeAngle(n2);
            n3 = this.radius * TrigUtil.cos(n4) >> 10;
            int n5 = -(this.radius * TrigUtil.sin(n4)) >> 10;
            graphics.drawImage(this.arrowImage, this.center.x + n3, this.center.y + n5, 3);
        }
        if (this.active) {
            if (CannonScreen.targetIndices != null) {
                for (int j = 0; j < CannonScreen.targetIndices.length; ++j) {
                    if (System.currentTimeMillis() / 100L - this.startTime <= (j + 1) * 5) continue;
                    IconEntry iconEntry = (IconEntry)GameResource.items.elementAt(CannonScreen.targetIndices[j]);
                    iconEntry.drawIcon(graphics, xPositions[j], yPositions[j]);
                }
            }
        }
        int n6 = 0;
        for (int i = 0; i < this.tickCount; ++i) {
            int n7;
            int n8;
            int n9;
            if ((n7 = n + i * this.tickStep) > 360) {
                n7 -= 360;
            }
            if (n7 < 82 || n7 > 278) continue;
            n9 = TrigUtil.normalizeAngle(n7);
            n8 = this.radius * TrigUtil.cos(n9) >> 10;
            int n10 = -(this.radius * TrigUtil.sin(n9)) >> 10;
            long l = System.currentTimeMillis() / 100L - this.startTime;
            // While active, a mark between 150 and 210 is hidden unless the elapsed tenths fall in
            // (5 * n6, 5 * (n6 + 1)], where n6 counts marks already hidden in this pass.
            if (this.active && n7 >= 150 && n7 <= 210 && (l > (n6 + 1) * 5 || l <= (n6 + 1) * 5 - 5L)) {
                ++n6;
                continue;
            }
            graphics.drawImage(this.tickImage, this.center.x + n8, this.center.y + n10, 3);
        }
        graphics.setColor(9013127);
        graphics.fillRect(this.center.x - 18, this.center.y - 18, 18, 36);
        // Anchor 40 is BOTTOM|RIGHT and 24 is TOP|RIGHT. The upright copy sits above center and
        // the transform-1 copy, which is flipped vertically, sits below it.
        graphics.drawRegion(this.backgroundImage, 0, 0, this.backgroundImage.getWidth(), this.backgroundImage.getHeight(), 0, this.center.x, this.center.y, 40);
        graphics.drawRegion(this.backgroundImage, 0, 0, this.backgroundImage.getWidth(), this.backgroundImage.getHeight(), 1, this.center.x, this.center.y, 24);
        IconEntry iconEntry = null;
        // The selected item icon is drawn only when selectedIndex is a valid index into items.
        if (GameResource.selectedIndex >= 0 && GameResource.selectedIndex < GameResource.items.size() && (iconEntry = (IconEntry)GameResource.items.elementAt(GameResource.selectedIndex)) != null) {
            iconEntry.drawIcon(graphics, this.center.x - this.backgroundImage.getWidth() + 28, this.center.y);
        }
        int n11 = TrigUtil.normalizeAngle(this.angle);
        // The barrel tip is radius / 3 + 2 pixels along the angle. The two base corners are 6
        // pixels out at angle ± 90, wrapped into 0..360, so at 90 the tip points straight up.
        int n12 = (this.radius / 3 + 2) * TrigUtil.cos(n11) >> 10;
        int n13 = -((this.radius / 3 + 2) * TrigUtil.sin(n11)) >> 10;
        int n14 = this.angle + 90 > 360 ? this.angle + 90 - 360 : this.angle + 90;
        int n15 = TrigUtil.normalizeAngle(n14);
        int n16 = 6 * TrigUtil.cos(n15) >> 10;
        int n17 = -(6 * TrigUtil.sin(n15)) >> 10;
        int n18 = this.angle - 90 < 0 ? this.angle - 90 + 360 : this.angle - 90;
        int n19 = TrigUtil.normalizeAngle(n18);
        int n20 = 6 * TrigUtil.cos(n19) >> 10;
        int n21 = -(6 * TrigUtil.sin(n19)) >> 10;
        graphics.setColor(13935404);
        graphics.fillTriangle(this.center.x + n12, this.center.y + n13, this.center.x + n16, this.center.y + n17, this.center.x + n20, this.center.y + n21);
        graphics.fillRoundRect(this.center.x - 6, this.center.y - 6, 12, 12, 12, 12);
        if (this.active || this.cooldown > 0) {
            for (int i = 0; i < this.sparks.size(); ++i) {
                Spark spark = (Spark)this.sparks.elementAt(i);
                // Frame is age / 5, so ages 0..19 show frames 0..3 and age 20 is not drawn.
                int n22 = spark.age / 5;
                if (n22 < 4) {
                    this.iconset.drawFrame(n22, spark.x, spark.y, 0, 3, graphics);
                }
                if (++this.stage < 2) continue;
                this.stage = 2;
            }
        }
        super.paint(graphics);
    }

    // Accessors used by the button actions.
    static void setArmed(CannonScreen cannonScreen, boolean flag) {
        cannonScreen.armed = true;
    }

    static MenuItem getPrimaryButton(CannonScreen cannonScreen) {
        return cannonScreen.primaryButton;
    }

    static MenuItem getReturnButton(CannonScreen cannonScreen) {
        return cannonScreen.returnButton;
    }

    static MenuItem getAimButton(CannonScreen cannonScreen) {
        return cannonScreen.aimButton;
    }

    /**
     * Drops the singleton and the static target data, so the next getInstance builds a fresh
     * screen and targetIndices must be set again.
     */
    public static void clears() {
        instance = null;
        xPositions = null;
        yPositions = null;
        targetIndices = null;
    }
}
