/*
 * Base for screen parts that update, react to key codes and paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public abstract void update();

    public abstract void handleKey(int keyCode);

    public abstract void paint(Graphics g);

    /**
     * By default, release hides the touch pad if it is showing and then calls sizeChanged(0, 0) on
     * the screen instance.
     */
    public void release() {
        if (GameScreen2.touchPadVisible) {
            GameScreen2.touchPadVisible = false;
            GameScreen2.instance6.sizeChanged(0, 0);
        }
    }
}
