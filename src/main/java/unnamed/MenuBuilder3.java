/*
 * Replaces the menu held by GameScreen2.transition with two items, one running SelectAction and
 * one MenuCloseAction. Both keep this builder, so they reach the owning InventoryScreen through
 * its owner field.
 */
package unnamed;

import java.util.Vector;

final public class  MenuBuilder3 implements Action {

    MenuBuilder3(InventoryScreen inventoryscreen) {
        owner = inventoryscreen;
    }

    public void execute() {
        Vector v = new Vector();
        char[] cs = "".toCharArray();
        cs[1] ^= 0x5240;
        v.addElement(new MenuItem(LayoutWorker.decodeString(cs, 10889 << 16 | 0x18fd), new SelectAction(this)));
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x5bb5;
        v.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 1855 << 16 | 0x6e02), new MenuCloseAction(this)));
        GameScreen2.transition.setItems(v, 3);
        GameScreen2.overlay = null;
    }

    final InventoryScreen owner;
}
