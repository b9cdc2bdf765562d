/*
 * A single shared popup screen that remembers the screen beneath it and repaints that screen
 * before drawing a header panel at a translated origin. The popup shows a title and an optional
 * panel widget. open must set the geometry, title and commands before the popup is painted. Key
 * presses go only to panel, so panel must be set before input arrives.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//Popup window screen drawn over the previous screen

public final class DetailScreen extends BaseScreen
{
    private String title;
    public Widget panel;
    private int height;
    private int width;
    private BaseScreen previous;
    private int originX;
    private int originY;
    public int mode;

    static {
        Static.regClass(73);
        cinitclone();
    }

    public static DetailScreen getInstance() {
        if (instance == null) {
            instance = new DetailScreen();
        }

        return instance;
    }

    public final void show() {
        // Showing the popup again while it is current keeps the earlier screen as previous, so
        // paint never draws the popup beneath itself.
        if (GameScreen2.currentScreen != this) {
            previous = GameScreen2.currentScreen;
        }

        super.show();
    }

    public final void open(int x, int y, int w, int h, String titleText, MenuItem backComponent) {
        // open resets mode to 0, so the title uses titleFont at y 3. Any other mode uses fonts[0]
        // at y 6.
        mode = 0;
        originX = x;
        originY = y;
        width = w;
        height = h;
        title = titleText;
        // The caller's back item becomes the right command, the centre command is removed, and the
        // left command closes this popup.
        rightCommand = backComponent;
        centerCommand = null;
        char[] cs = "".toCharArray();
        cs[2] ^= 0x3ca0;
        leftCommand = new MenuItem(CipherTableWorker.decryptString(cs, 24404 << 16 | 0x7cf0), new CloseDetailAction(this));
    }

    public final void onExit() {
        // Exiting is forwarded to the screen beneath unless that screen is the shop, and then the
        // panel is updated.
        if (previous != GameScreen2.shop) {
            previous.onExit();
        }

        if (panel != null) {
            panel.update();
        }
    }

    public final boolean handleKey(int key) {
        panel.handleKey(key);
        // Always reports false after forwarding the key to the panel.
        return false;
    }

    public final void paint(Graphics g) {
        previous.paint(g);
        // Graphics state is reset after the screen beneath has painted, and then translated, so
        // the panel and commands draw relative to originX and originY.
        GameScreen2.resetGraphics(g);
        g.translate(originX, originY);
        GameAssets.drawHeaderPanel(g, 0, 0, width, height);

        if (mode == 0) {
            Configs.titleFont.drawString(g, title, width / 2, 3, 2);
        } else {
            Configs.fonts[0].drawString(g, title, width / 2, 6, 2);
        }

        if (panel != null) {
            panel.paint(g);
        }

        super.paint(g);
    }

    /**
     * Unlike show, this sets previous directly from the argument, even when the argument is this
     * screen.
     */
    public final void activate(BaseScreen screen) {
        previous = screen;
        super.activate(screen);
    }

    static BaseScreen getPrevious(DetailScreen screen) {
        return screen.previous;
    }

    private static DetailScreen instance;

    public static void cinitclone() {
    }

    /**
     * Dropping the instance makes the next getInstance build a new popup with empty fields.
     */
    public static void clears() {
        instance = null;
    }
}
