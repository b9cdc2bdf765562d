/*
 * Widget that draws the map image, a marker at each listed position, and a blinking 3-pixel dot
 * for the player. update advances the frame count that drives the blink.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapDetailPanel extends Widget {
    private final short[][] markers;
    private int frame;

    MapDetailPanel(MainMenu menu, short[][] markers, int mapIndex) {
        this.markers = markers;
    }

    public final void update() {
        ++this.frame;
    }

    public final void handleKey(int keyCode) {
    }

    public final void paint(Graphics g) {
        // The map origin is fixed at 98, 90, shifted by half the screen size.
        int left = 98 - GameConfig.width / 2;
        int top = 90 - GameConfig.height / 2;
        g.drawImage(GameConfig.mapImage, left, top, 0);
        for (int i = 0; i < this.markers.length; i++) {
            g.drawImage(GameAssets.markerImages[0], left + this.markers[i][0], top + this.markers[i][1], 3);
        }
        // The dot is visible for 5 of every 10 frames. Player coordinates are divided by 16, so
        // posX 320 lands at 20, and the dot is centred by the -1.
        if (this.frame % 10 < 5) {
            g.setColor(0xff0000);
            g.fillRect(left + GameScreen2.menuScreen.player.posX / 16 - 1, top + GameScreen2.menuScreen.player.posY / 16 - 1, 3, 3);
        }
    }
}
