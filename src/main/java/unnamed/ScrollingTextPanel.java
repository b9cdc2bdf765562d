/*
 * A single shared full-screen panel that shows a title and word-wrapped text over the previous
 * screen. show() records the screen to go back to and wraps the text. paint() draws that screen
 * beneath the panel. handleKeys() scrolls in 13-pixel steps and returns to the recorded screen on
 * key 5. clears() drops the instance so the next getInstance() builds a fresh one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollingTextPanel extends BaseScreen {
    private static ScrollingTextPanel instance;
    private BaseScreen previous;
    private String title;
    private String[] lines;
    /**
     * A pixel offset that is always a multiple of 13, one wrapped line.
     */
    private int scrollY;

    static {
        Static.regClass(56);
        cinitclone();
    }

    public static ScrollingTextPanel getInstance() {
        if (instance == null) {
            instance = new ScrollingTextPanel();
        }
        return instance;
    }

    /**
     * Wrapping uses the screen width minus 50, which leaves room for the panel's 20-pixel margins
     * and the 28-pixel text indent. The scroll resets so each new text starts at its first line.
     */
    public final void show(String text, String title) {
        this.previous = GameScreen2.currentScreen;
        this.title = title;
        this.lines = Configs.fonts[0].wrapText(text, GameScreen2.width - 50);
        this.scrollY = 0;
        super.show();
    }

    public final void paint(Graphics g) {
        // The previous screen is painted first so the panel appears on top of it.
        this.previous.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawHeaderPanel(g, 20, 20, GameScreen2.width - 40, GameScreen2.height - 60);
        Configs.titleFont.drawString(g, this.title, GameScreen2.width / 2, 26, 2);
        // The clip keeps scrolled lines inside the panel body. The body starts at y 46 and is 90
        // pixels shorter than the screen.
        g.setClip(20, 46, GameScreen2.width - 40, GameScreen2.height - 90);
        for (int i = 0; i < this.lines.length; i++) {
            // Each line is 13 pixels below the one before it, starting at y 48, and all lines move
            // up by scrollY.
            Configs.fonts[0].drawString(g, this.lines[i], 28, 48 + i * 13 - this.scrollY, 0);
        }
        GameScreen2.resetGraphics(g);
        super.paint(g);
    }

    public final void handleKeys() {
        // Scrolling down stops once the offset reaches the text height minus the visible height.
        // Example: 20 lines make 260 pixels; with a 320-pixel screen, 230 are visible, so scrollY
        // goes 0, 13, 26, 39 and then stops.
        if (GameScreen2.consumeKey(8) && this.scrollY < this.lines.length * 13 - (GameScreen2.height - 90)) {
            this.scrollY += 13;
        } else if (GameScreen2.consumeKey(2) && this.scrollY > 0) {
            this.scrollY -= 13;
        } else if (GameScreen2.consumeKey(5)) {
            // Returns early so the base key handling does not run once the panel has been left.
            this.previous.show();
            return;
        }
        super.handleKeys();
    }

    public static void cinitclone() {
    }

    /**
     * Dropping the instance makes the next getInstance() build a new panel.
     */
    public static void clears() {
        instance = null;
    }
}
