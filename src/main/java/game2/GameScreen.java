/*
 * Base for full-screen game screens. Showing one makes it GameCanvas.currentScreen and turns on
 * full-screen mode. Painting draws the top bar, then the inherited HUD only while this screen is
 * current with no dialog or transition open, and input reaches the HUD only while current. The
 * layout sizes are static; they are set after registering with Static and zeroed by clears().
 */
package game2;

import javax.microedition.lcdui.Graphics;
import b.ixtatec.microedition.ui.BaseCanvas;

public abstract class GameScreen extends GameHud {

    public static short headerHeight;
    public static int lineHeight;


    public static void cinitclone() {
        headerHeight = 17;
        // Font 0 must already be loaded. A 12-pixel font gives a lineHeight of 18.
        lineHeight = 6 + FontRenderer.fonts[0].getHeight();
    }

    static {
        Static.regClass(1);
        cinitclone();
    }

    public void reset() {}

    public void show() {
        GameCanvas.currentScreen = this;
        ((BaseCanvas) GameCanvas.canvas).setFullScreenMode(true);
    }

    public void showFrom(GameScreen previous) {
        GameCanvas.currentScreen = this;
        ((BaseCanvas) GameCanvas.canvas).setFullScreenMode(true);
    }

    public boolean handleKey(int key) {
        return false;
    }

    public void paint(Graphics g) {
        GameCanvas.prepareGraphics(g);
        // Anchor 36 is BOTTOM|LEFT, so the bar's bottom edge sits 3 pixels below screenHeight.
        g.drawImage(Config.topBar, 0, 3 + GameCanvas.screenHeight, 36);
        if(GameCanvas.currentScreen == this && GameCanvas.activeDialog == null && !GameCanvas.transition.active) {
            super.paint(g);
        }
    }

    public void update() {}

    public void handleInput() {
        // Screens that are not current ignore input here.
        if(GameCanvas.currentScreen == this) {
            super.handleInput();
        }
    }

    public void onPointer(int action, int x, int y) {}

    public static void clears() {
        headerHeight = 0;
        lineHeight = 0;
    }
}
