/*
 * Builds a menu of save and load entries and hands it to the shared transition for display; each
 * entry's action receives this object so it can reach the owning game state.
 */
package game2;

import java.util.Vector;

public final class ActionMenu implements Action {
    final GameState owner;

    ActionMenu(GameState state) {
        this.owner = state;
    }

    public final void run() {
        Vector menu = new Vector();
        // The save entry is offered only when the owner reports a nonzero count, while the load
        // entry is always added.
        if (GameState.countFor(this.owner) != 0) {
            String blank = "";
            char[] chars = blank.toCharArray();
            chars[2] = (char)(chars[2] ^ 23297);
            menu.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 11347 << 16 | 0x1397), new SaveAction(this)));
        }

        String source = "";
        char[] loadChars = source.toCharArray();
        loadChars[0] = (char)(loadChars[0] ^ 24186);
        menu.addElement(new MenuItem(StringCipherWorker.decryptString(loadChars, 16912 << 16 | 0x6172), new LoadAction(this)));
        GameCanvas.transition.showMenu(menu, 0);
    }
}
