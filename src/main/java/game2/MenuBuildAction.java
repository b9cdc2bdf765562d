/*
 * Builds a menu with two entries, one running SelectionAction and one running SecondaryMenuAction.
 * Both receive this action so they can reach the ScreenManager, and the list goes to the
 * transition with argument 3.
 */
package game2;

import java.util.Vector;

public final class MenuBuildAction implements Action {
    final ScreenManager game;

    MenuBuildAction(ScreenManager game) {
        super();
        this.game = game;
    }

    public final void run() {
        Vector entries = new Vector();
        char[] firstLabel = "".toCharArray();
        firstLabel[1] ^= 0x5240;
        entries.addElement(new MenuItem(CipherWorker.decryptString(firstLabel, 10889 << 16 | 0x18fd), new SelectionAction(this)));
        char[] secondLabel = "".toCharArray();
        secondLabel[4] ^= 0x5bb5;
        entries.addElement(new MenuItem(CipherWorker.decryptString(secondLabel, 1855 << 16 | 0x6e02), new SecondaryMenuAction(this)));
        GameCanvas.transition.showMenu(entries, 3);
        // The active dialog is cleared only after the menu has been handed over.
        GameCanvas.activeDialog = null;
    }
}
