/*
 * Builds the confirm menu for a GameState, installs it on the shared transition with argument 3
 * and then drops any overlay. The first entry always runs EquipAction; a second entry, running
 * MenuOptionAction, is added only on devices without a pointer.
 */
package unnamed;

import java.util.Vector;

public final class MenuBuilder2 implements Action {

    final GameState state;

    MenuBuilder2(GameState stateRef) {
        this.state = stateRef;
    }

    @Override
    public final void execute() {
        Vector items = new Vector();
        char[] cs = "".toCharArray();
        cs[5] ^= 0x4f7;
        items.addElement(new MenuItem(LayoutWorker.decodeString(cs, 14804 << 16 | 0x63e4), new EquipAction(this)));
        if (!GameScreen2.hasPointer) {
            char[] cs1 = "".toCharArray();
            cs1[3] ^= 0x1776;
            items.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 409 << 16 | 0x1b2e), new MenuOptionAction(this)));
        }
        GameScreen2.transition.setItems(items, 3);
        GameScreen2.overlay = null;
    }
}
