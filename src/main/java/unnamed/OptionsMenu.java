/*
 * Replaces the transition's items, with argument 0, by a two-entry menu. The entries run
 * OptionsFirstAction and OptionsSecondAction, each built around this menu; the owner screen is
 * kept in a final field.
 */
package unnamed;

import java.util.Vector;

public final class OptionsMenu implements Action {

    final InventoryScreen2 owner;

    OptionsMenu(InventoryScreen2 screen) {
        this.owner = screen;
    }

    @Override
    public final void execute() {
        Vector items = new Vector();
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6754;
        items.addElement(new MenuItem(LayoutWorker.decodeString(cs, 3088 << 16 | 0x75c2), new OptionsFirstAction(this)));
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x15da;
        items.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 26749 << 16 | 0x3426), new OptionsSecondAction(this)));
        GameScreen2.transition.setItems(items, 0);
    }
}
