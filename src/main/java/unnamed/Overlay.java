/*
 * The base for soft-key overlays, with up to three items: ok on the left, cancel in the centre and
 * select on the right.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * update turns one touch or key input into a single item's action, and paint draws the item labels
 * along the bottom edge. Any item may be null and is then neither drawn nor run.
 */
public abstract class Overlay {
    public MenuItem okItem;
    public MenuItem cancelItem;
    public MenuItem selectItem;

    /**
     * Input is checked in a fixed order: a pointer release first, then the held key slots 12, 5
     * and 13. The first match wins, so only one item can fire per call.
     */
    public void update() {
        MenuItem item = null;
        if (GameScreen2.pointerUp) {
            // Buttons 0, 1 and 2 map to ok, cancel and select; any other result leaves no item.
            switch (GameScreen2.getTouchedButton()) {
            case 0:
                item = this.okItem;
                break;
            case 1:
                item = this.cancelItem;
                break;
            case 2:
                item = this.selectItem;
                break;
            }
        } else if (GameScreen2.keysHeld[12]) {
            // The key flag is cleared when it is read, so one press fires its item once rather
            // than on every update.
            GameScreen2.keysHeld[12] = false;
            item = this.okItem;
        } else if (GameScreen2.keysHeld[5]) {
            GameScreen2.keysHeld[5] = false;
            item = this.cancelItem;
        } else if (GameScreen2.emulatorMode) {
            if (GameScreen2.keysReleased[13]) {
                GameScreen2.keysReleased[13] = false;
                item = this.selectItem;
            }
        } else if (GameScreen2.keysHeld[13]) {
            GameScreen2.keysHeld[13] = false;
            item = this.selectItem;
        }
        // A missing item or an item without an action does nothing and leaves the pointer flag
        // set.
        if (item != null && item.action != null) {
            // The pointer flag is cleared before the action runs, so the same release cannot fire
            // again on the next update.
            GameScreen2.pointerUp = false;
            item.action.execute();
        }
    }

    /**
     * Does nothing here; a subclass may override it to take raw key codes.
     */
    public void keyPressed(int keyCode) {
    }

    /**
     * All three labels sit at the same height, the screen height minus the default speed.
     */
    public void paint(Graphics g) {
        GameScreen2.resetGraphics(g);
        if (this.okItem != null) {
            // The left label starts 5 pixels from the left edge.
            Configs.instance.drawString(g, this.okItem.text, 5, GameScreen2.height - BaseScreen.defaultSpeed, 0);
        }
        if (this.cancelItem != null) {
            // The centre label uses the screen's centre x.
            Configs.instance.drawString(g, this.cancelItem.text, GameScreen2.centerX, GameScreen2.height - BaseScreen.defaultSpeed, 2);
        }
        if (this.selectItem != null) {
            // The right label uses x equal to the width minus 5, mirroring the left margin.
            Configs.instance.drawString(g, this.selectItem.text, GameScreen2.width - 5, GameScreen2.height - BaseScreen.defaultSpeed, 1);
        }
    }
}
