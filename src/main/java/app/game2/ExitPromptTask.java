/*
 * Action that leaves the current level through Navigator.exitLevel, except on levels 0, 2001, 70
 * and 80, where it shows a text dialog instead.
 */
package app.game2;

public final class ExitPromptTask implements Action {
    private Navigator navigator;

    ExitPromptTask(Navigator navigator) {
        this.navigator = navigator;
    }

    public final void run() {
        if (TileMap.levelId != 0 && TileMap.levelId != 2001 && TileMap.levelId != 70 && TileMap.levelId != 80) {
            Navigator.exitLevel(navigator);
            return;
        }
        char[] cs = ""
                .toCharArray();
        cs[2] ^= 0x371f;
        MainCanvas.showTextDialog(KeyThread.decryptChars(cs, 28586 << 16 | 0x7593));
    }
}
