package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapDetailPanel extends Widget {
    private final short[][] markers;

    MapDetailPanel(MainMenu menu, short[][] markers, int mapIndex) {
        this.markers = markers;
    }

    public final void update() {
    }

    public final void handleKey(int keyCode) {
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < this.markers.length; i++) {
            g.drawImage(GameAssets.markerImages[0], this.markers[i][0], this.markers[i][1], 3);
        }
    }
}
