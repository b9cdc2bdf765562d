/*
 * Opens a two-entry menu through GameCanvas.transition.showMenu with index 0. The first entry is
 * the stored item and the second is a new entry whose action is SoundMenuAction.
 */
package game2;

import java.util.Vector;

// Shows a submenu on top of the current menu.
public final class ItemSubmenuAction implements Action {
    private final MenuItem item;

    ItemSubmenuAction(Menu parent, MenuItem item) {
        this.item = item;
    }

    public final void run() {
        Vector options;
        (options = new Vector()).addElement(this.item);
        char[] cs = "".toCharArray();
        cs[0] ^= 0x4783;
        options.addElement(new MenuItem(StringMask.decode(cs, 25455 << 16 | 0x4824), new SoundMenuAction(this)));
        GameCanvas.transition.showMenu(options, 0);
    }
}
