package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TabbedMenuScreen extends BaseScreen {
    private static TabbedMenuScreen instance;
    private BaseScreen previous;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static TabbedMenuScreen getInstance() {
        if (instance == null) {
            instance = new TabbedMenuScreen();
        }
        return instance;
    }

    public final void activate(BaseScreen screen) {
        this.previous = screen;
        super.activate(screen);
    }

    public final void paint(Graphics g) {
        this.previous.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawHeaderPanel(g, 20, 20, GameScreen2.width - 40, GameScreen2.height - 60);
        super.paint(g);
    }

    public final void handleKeys() {
        if (GameScreen2.consumeKey(5)) {
            this.previous.show();
            return;
        }
        super.handleKeys();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
