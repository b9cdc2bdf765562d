package unnamed;

import game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Login screen. The world map in the background pans along a circle
 * around {@link #centerX}/{@link #centerY}; a name field, a password
 * field and a remember checkbox sit in a panel in front of it.
 * <p>
 * Fields:
 * <ul>
 *   <li>{@link #nameField} / {@link #passwordField} -- both anchored
 *       to {@link #left}; only one is enabled at a time
 *       (up/down moves the focus)</li>
 *   <li>{@link #selected} -- field index (0=name, 1=password,
 *       2=remember checkbox)</li>
 *   <li>{@link #remember} -- when true, credentials persist to
 *       {@link RecordIO#writeRecord(String, byte[])} via {@link #saveState()}</li>
 * </ul>
 * The host string is decoded in {@link #cinitclone()} and may be
 * replaced by a stored value in the constructor.
 * <p>
 * OK with both fields filled starts a {@link LoginTask} thread.
 */
public final class LoginScreen extends BaseScreen {

    /** Host string shown under the panel. */
    public static String host;

    // Orbit camera center; the orbit position is pushed to
    // GameScreen.cameraX/cameraY so the map pans behind the panel.
    private int centerX;
    private int centerY;

    /** Orbit radius in pixels. */
    private int radius;

    /** Current orbit angle, 0-360 (the check is {@code > 360} so 360 is a valid frame). */
    private int angle;

    /** Counts 0..51 while key 2 is held. */
    private int frame;

    /** Intro timer. At 20 frames the menu screen's dialog is moved to the bottom. */
    private int introTimer;

    public TextInput nameField;
    public TextInput passwordField;

    /** Focused field: 0=name, 1=password, 2=remember checkbox. */
    int selected;

    private boolean remember;

    // Width of both text fields.
    private int panelWidth;

    // Center command while the remember checkbox is focused.
    private MenuItem exitCommand;

    // Center command button; label differs by screen size.
    MenuItem loginCommand;


    static {
        Static.regClass(89);
        cinitclone();
    }

    public LoginScreen() {
        this.centerX = 160;
        this.centerY = 160;
        this.radius = 128;
        this.angle = 0;
        this.frame = 0;
        this.introTimer = 0;
        this.nameField = new TextInput();
        this.nameField.height = BaseScreen.defaultHeight + 2;
        this.nameField.focused = true;
        this.nameField.setInputMode(3);
        this.nameField.setText("");
        this.passwordField = new TextInput();
        this.passwordField.height = BaseScreen.defaultHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        this.passwordField.setText("");

        // Restore the remembered credentials, if any.
        char[] cs = "".toCharArray();
        cs[2] ^= 0x5629;
        byte[] recordBytes;
        if ((recordBytes = RecordIO.readRecord(LayoutWorker.decodeString(cs, 2036 << 16 | 0x2fc2))) != null) {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(recordBytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            try {
                remember = dataIn.readBoolean();
                if (remember) {
                    nameField.setText(dataIn.readUTF());
                    nameField.updateScroll();
                    passwordField.setText(dataIn.readUTF());
                    passwordField.updateScroll();
                }
                dataIn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onStart();

        String label;
        if (GameScreen2.width > 200) {
            char[] cs1 = "".toCharArray();
            cs1[7] ^= 0x55dd;
            label = LayoutWorker.decodeString(cs1, 866 << 16 | 0x12c4);
        } else {
            char[] cs1 = "".toCharArray();
            cs1[1] ^= 0x6f75;
            label = LayoutWorker.decodeString(cs1, 372 << 16 | 0x1c0d);
        }
        loginCommand = new MenuItem(label, new LoginCommandAction(this));
        centerCommand = loginCommand;
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x56ee;
        exitCommand = new MenuItem(LayoutWorker.decodeString(cs1, 32490 << 16 | 0x5c7), new ExitCommandAction(this));

        if (GameScreen2.width > 200) {
            char[] cs2 = "".toCharArray();
            cs2[2] ^= 0x74e;
            label = LayoutWorker.decodeString(cs2, 24582 << 16 | 0x110a);
        } else {
            char[] cs2 = "".toCharArray();
            cs2[0] ^= 0x75a2;
            label = LayoutWorker.decodeString(cs2, 1529 << 16 | 0x7716);
        }
        MenuItem secondaryCommand = new MenuItem(label, new SecondaryCommandAction(this));
        if (GameScreen2.emulatorMode) {
            char[] cs2 = "".toCharArray();
            cs2[1] ^= 0x7c28;
            if (RecordIO.readFirstByte(LayoutWorker.decodeString(cs2, 16795 << 16 | 0x59a0)) == 1) {
                GameScreen2.altText = true;
            }
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x625e;
            leftCommand = new MenuItem(LayoutWorker.decodeString(cs3, 28485 << 16 | 0x4f9e), new ShowSubmenu(this, secondaryCommand));
        } else {
            char[] cs2 = "".toCharArray();
            cs2[0] ^= 0x5ea;
            leftCommand = new MenuItem(LayoutWorker.decodeString(cs2, 31944 << 16 | 0x12f9), new ShowExtraMenu(this, secondaryCommand));
        }
        this.rightCommand = this.nameField.handler;

        // Host override read from its own record store. The stored
        // string replaces the decoded default; a missing record keeps
        // the current value.
        char[] cs2 = "".toCharArray();
        cs2[8] ^= 0x70d6;
        String w;
        if ((w = RecordIO.readString(LayoutWorker.decodeString(cs2, 21714 << 16 | 0x158c))) == null) {
            w = LoginScreen.host;
        }
        LoginScreen.host = w;
    }

    public static void cinitclone() {
        char[] cs = "".toCharArray();
        cs[6] ^= 0x558;
        host = LayoutWorker.decodeString(cs, 27331 << 16 | 0x662e);
    }

    public final void onStart() {
        this.panelWidth = 110;
        this.left = GameScreen2.centerX - this.panelWidth / 2;
        this.nameField.width = this.panelWidth;
        this.nameField.y = GameScreen2.centerY - 13;
        this.passwordField.y = GameScreen2.centerY + 23;
        this.passwordField.width = this.panelWidth;
        this.nameField.x = this.left;
        this.passwordField.x = this.left;
    }

    protected final void onConfirm() {

        String usernameStr = this.nameField.getText().toLowerCase().trim();
        String passwordStr = this.passwordField.getText();
        char[] cs = "".toCharArray();
        cs[11] ^= 0x1fa0;
        if (usernameStr.equals(LayoutWorker.decodeString(cs, 21047 << 16 | 0x2d27))) {

            char[] cs1 = "".toCharArray();
            cs1[2] ^= 0x19e0;
            StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(cs1, 4617 << 16 | 0xbfe)).append(GameMidlet.manifestText);
            char[] cs2 = "".toCharArray();
            cs2[4] ^= 0x112f;
            buffer.append(LayoutWorker.decodeString(cs2, 10627 << 16 | 0x5f5f)).append(GameMidlet.configText);
            char[] cs3 = "".toCharArray();
            cs3[1] ^= 0x5119;
            buffer.append(LayoutWorker.decodeString(cs3, 19640 << 16 | 0x302)).append(GameMidlet.serverUrl);
            char[] cs4 = "".toCharArray();
            cs4[6] ^= 0xed4;
            String g = buffer.append(LayoutWorker.decodeString(cs4, 19883 << 16 | 0x36b9)).append(GameMidlet.frameDelay).toString();
            GameScreen2.showText(g);
        } else {
            if (usernameStr.equals("")) {
                return;
            }

            if (passwordStr.equals("")) {
                this.selected = 1;
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.rightCommand = this.passwordField.handler;
                return;
            }

            (new Thread(new LoginTask(this, usernameStr, passwordStr))).start();
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x78d4;
            GameScreen2.showPrompt(LayoutWorker.decodeString(cs1, 23402 << 16 | 0x4c3b), true);
        }

    }


    protected final void onRegister() {

        String usernameStr = this.nameField.getText().toLowerCase().trim();
        String passwordStr = this.passwordField.getText();
        if (usernameStr.equals("")) {
            char[] cs = "".toCharArray();
            cs[18] ^= 0x6681;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 29298 << 16 | 0x3284));
            return;
        } else
        if (passwordStr.equals("")) {
            MessageDialog dialogs = GameScreen2.dialogs;
            char[] cs = "".toCharArray();
            cs[18] ^= 0x4af9;
            String message = LayoutWorker.decodeString(cs, 29628 << 16 | 0x6688);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x3d9a;
            dialogs.init(message, null, new MenuItem(LayoutWorker.decodeString(cs1, 22044 << 16 | 0x2860), new PasswordPromptAction(this)), null);
            GameScreen2.overlay = GameScreen2.dialogs;
            return;
        }
        GameScreen2.dialogs.hasIcon = false;
        MessageDialog dialogs = GameScreen2.dialogs;

        char[] cs = "".toCharArray();
        cs[8] ^= 0x47d0;
        StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(cs, 8513 << 16 | 0x981)).append(usernameStr);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0xe1f;
        String g = buffer.append(LayoutWorker.decodeString(cs1, 18000 << 16 | 0x3ad7)).toString();

        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x412e;
        MenuItem leftButton = new MenuItem(LayoutWorker.decodeString(cs2, 23935 << 16 | 0x32b8), new RegisterLeftAction(this));
        char[] cs3 = "".toCharArray();
        cs3[2] ^= 0x2e35;
        dialogs.init(g, leftButton, null, new MenuItem(LayoutWorker.decodeString(cs3, 8080 << 16 | 0x470a), new RegisterRightAction(this)));
        GameScreen2.overlay = GameScreen2.dialogs;
    }

    protected final void onConnect() {
        if (!Session.getInstance().connected) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x5f5;
            GameScreen2.showPrompt(LayoutWorker.decodeString(cs, 23783 << 16 | 0x52f0), true);
            GameScreen2.reportStatus();
        } else {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x6049;
            GameScreen2.showPrompt(LayoutWorker.decodeString(cs, 24421 << 16 | 0x44a1), true);
        }
        Controller.getInstance().login(this.nameField.getText().toLowerCase(), this.passwordField.getText());
    }

    /**
     * Routes key events to whichever field has keyboard focus. Keys the
     * field does not handle go to the base class.
     */
    public final boolean handleKey(int code) {
        if (this.nameField.focused) {
            boolean handled;
            if (handled = this.nameField.handleKey(code)) {
                return true;
            }
        } else {
            boolean handled;
            if (this.passwordField.focused && (handled = this.passwordField.handleKey(code))) {
                return true;
            }
        }
        return super.handleKey(code);
    }

    /**
     * Draws the world map, the splash image on top, then the panel,
     * the two text fields, the remember checkbox, the host line and
     * finally the base screen's commands.
     */
    public final void paint(Graphics graphics) {
        WorldMapScene.getInstance();
        WorldMapScene.paintWorld(graphics);

        // Splash header stamped over the world map.
        GameScreen2.resetGraphics(graphics);
        graphics.drawImage(GameScreen2.splashImage, GameScreen2.centerX, GameScreen2.centerY - 70, 3);

        int left = this.left;
        GameAssets.drawTiledPanel(graphics, GameScreen2.centerX - 70, GameScreen2.centerY - 50 + 15, 140, 100);

        char[] cs = "".toCharArray();
        cs[2] ^= 0x27f;
        Configs.fonts[0].drawString(graphics, LayoutWorker.decodeString(cs, 32195 << 16 | 0x66e8), left + 5, GameScreen2.centerY - 26, 0);
        char[] cs1 = "".toCharArray();
        cs1[5] ^= 0x4879;
        Configs.fonts[0].drawString(graphics, LayoutWorker.decodeString(cs1, 25829 << 16 | 0x1ffa), left + 5, GameScreen2.centerY + 10, 0);
        this.nameField.paint(graphics);
        graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        this.passwordField.paint(graphics);
        graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        GameAssets.spriteC.drawFrame(this.selected == 2 ? 1 : 0, left + 12, GameScreen2.centerY + 54, 0, 3, graphics);
        if (this.remember) {
            GameAssets.spriteC.drawFrame(2, left + 12, GameScreen2.centerY + 54, 0, 3, graphics);
        }
        char[] cs2 = "".toCharArray();
        cs2[8] ^= 0x49b3;
        Configs.fonts[0].drawString(graphics, LayoutWorker.decodeString(cs2, 24468 << 16 | 0x27da), left + 23, GameScreen2.centerY + 47, 0);
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x6e54;
        Configs.smallFont.drawString(graphics, new StringBuffer(LayoutWorker.decodeString(cs3, 18598 << 16 | 0x4833)).append(host).toString(), left + 5, GameScreen2.centerY + 70, 0);
        super.paint(graphics);
    }

    public final void show() {
        super.show();
        onStart();
    }

    /**
     * One logical tick. Advances both text fields, the intro timer and
     * the held-key frame counter, handles up/down focus navigation
     * between the fields, then pushes the orbited camera.
     */
    public final void onExit() {
        this.nameField.tick();
        this.passwordField.tick();
        if (this.introTimer < 20 && ++this.introTimer == 20) {
            GameScreen2.menuScreen.dialog.x = 2;
            GameScreen2.menuScreen.dialog.y = GameScreen2.height - 40;
        }

        if (GameScreen2.keysHeld[2]) {
            ++this.frame;
            if (this.frame >= 52) {
                this.frame = 0;
            }
        }

        boolean free = GameScreen2.overlay == null && !GameScreen2.transition.active && GameScreen2.currentScreen == this;
        boolean changed = false;
        if (free && GameScreen2.consumeKey(2)) {
            this.selected--;
            if (this.selected < 0) {
                this.selected = 2;
            }
            changed = true;
        } else if (free && GameScreen2.consumeKey(8)) {
            this.selected++;
            if (this.selected > 2) {
                this.selected = 0;
            }
            changed = true;
        }
        if (changed) {
            if (this.selected == 1) {
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.centerCommand = this.loginCommand;
            } else if (this.selected == 0) {
                this.nameField.focused = true;
                this.passwordField.focused = false;
                this.centerCommand = this.loginCommand;
            } else {
                this.nameField.focused = false;
                this.passwordField.focused = false;
                this.rightCommand = null;
                this.centerCommand = this.exitCommand;
            }
        }

        if (this.nameField.focused) {
            this.rightCommand = this.nameField.handler;
        } else if (this.passwordField.focused) {
            this.rightCommand = this.passwordField.handler;
        }
        this.updateOrbit();
        super.onExit();
    }

    /**
     * Advances the orbit angle and pushes the resulting world-space
     * camera position to {@link GameScreen}. The {@link TrigUtil}
     * values are scaled by 1024 (the &gt;&gt; 10 divides that away).
     */
    public final void updateOrbit() {
        this.angle++;
        if (this.angle > 360) {
            this.angle = 0;
        }
        this.offsetX = TrigUtil.cos(this.angle) * this.radius >> 10;
        this.offsetY = TrigUtil.sin(this.angle) * this.radius >> 10;
        GameScreen.cameraX = this.offsetX + this.centerX;
        GameScreen.cameraY = this.offsetY + this.centerY;
        GameScreen2.menuScreen.scrollCamera();
    }

    /**
     * Persists the remember-me preference. If disabled, only the flag
     * is written; otherwise both fields follow it.
     */
    public final void saveState() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try {
            dataOut.writeBoolean(this.remember);
            if (this.remember) {
                dataOut.writeUTF(this.nameField.getText());
                dataOut.writeUTF(this.passwordField.getText());
            }
            char[] cs = "".toCharArray();
            cs[6] ^= 0x1bdf;
            RecordIO.writeRecord(LayoutWorker.decodeString(cs, 12359 << 16 | 0x7981), byteOut.toByteArray());
            dataOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Members
    /** Left edge of the text fields. */
    private int left;
    private int offsetY;
    private int offsetX;

    static boolean isRemember(LoginScreen screen) {
        return screen.remember;
    }

    static void setRemember(LoginScreen screen, boolean remember) {
        screen.remember = remember;
    }

    /**
     * Shutdown cleanup.
     */
    public static void clears() {
        host = null;
    }
}
