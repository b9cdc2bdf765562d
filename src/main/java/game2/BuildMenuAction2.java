/*
 * Builds a popup menu for a TradeScreen and opens it through GameCanvas.transition. The first
 * entry runs ValidateSlotsAction. A second entry, running ConfirmSaveAction, is added only when
 * pointer input is off. Any active dialog is then cleared.
 */
package game2;

import java.util.Vector;

public final class BuildMenuAction2 implements Action {

    /**
     * Package-visible so that ValidateSlotsAction can reach the trade screen's state through
     * owner.owner.
     */
    final TradeScreen owner;

    BuildMenuAction2(TradeScreen owner){
        this.owner = owner;
    }

    public final void execute() {
        Vector menu;
        menu = new Vector();
        char[] cs = "".toCharArray();
        cs[5] ^= 0x4f7;
        menu.addElement(new MenuItem(CharDecoder.decode(cs, 14804 << 16 | 0x63e4), new ValidateSlotsAction(this)));
        if(!GameCanvas.pointerEnabled) {
            char[] cs1 = "".toCharArray();
            cs1[3] ^= 0x1776;
            menu.addElement(new MenuItem(CharDecoder.decode(cs1, 409 << 16 | 0x1b2e), new ConfirmSaveAction(this)));
        }

        GameCanvas.transition.open(menu, 3);
        GameCanvas.activeDialog = null;
    }
}
