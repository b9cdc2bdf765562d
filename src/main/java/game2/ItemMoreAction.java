package game2;

import java.util.Vector;

// Shows a further options menu layered on top of the current menu.
public final class ItemMoreAction implements Action {
    private final MenuItem item;

    ItemMoreAction(Menu parent, MenuItem item) {
        this.item = item;
    }

    public final void run() {
        Vector options;
        (options = new Vector()).addElement(this.item);
        char[] cs = "".toCharArray();
        cs[7] ^= 0x46c6;
        options.addElement(new MenuItem(StringMask.decode(cs, 31529 << 16 | 0x1106), new OptionsMenuAction(this)));
        GameCanvas.transition.showMenu(options, 0);
    }
}
