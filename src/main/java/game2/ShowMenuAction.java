/*
 * Opens a two-entry menu through GameCanvas.transition with mode 0. Each entry's action,
 * ShowItemAction3 or ShowItemAction4, receives this object, so it can reach the InventoryPanel
 * through owner.
 */
package game2;

import java.util.Vector;

public final class ShowMenuAction implements Action {

    final InventoryPanel owner;

    ShowMenuAction(InventoryPanel owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector menu;
        menu = new Vector();
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6754;
        menu.addElement(new MenuItem(CharDecoder.decode(cs, 3088 << 16 | 0x75c2), new ShowItemAction3(this)));
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x15da;
        menu.addElement(new MenuItem(CharDecoder.decode(cs1, 26749 << 16 | 0x3426), new ShowItemAction4(this)));
        GameCanvas.transition.open(menu, 0);
    }
}
