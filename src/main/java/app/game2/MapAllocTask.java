/*
 * Action that shows a notice, allocates a TileMap.width by TileMap.height byte grid, sets
 * loadState to 2 on success, and clears the overlay whether or not allocation threw.
 */
package app.game2;

public final class MapAllocTask implements Action {
    MapAllocTask(GameScreen screen) {}

    public final void run() {
        MainCanvas.showNotice();
        try {
            GameScreen.mapData = new byte[TileMap.width][TileMap.height];
            GameScreen.loadState = 2;
        } catch (Exception e) {
            char[] cs = ""
                    .toCharArray();
            cs[5] ^= 0x2e6b;
            new StringBuffer(AesWorker.decryptString(cs, 27401 << 16 | 0x57a5)).append(e.toString()).toString();
        }
        MainCanvas.clearOverlay();
    }
}
