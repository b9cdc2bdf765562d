/*
 * Action that opens a mode 0 menu for its owning Player. The first entry appears only when
 * Player.countOf(owner) is nonzero, and the second is always added.
 */
package app.game2;

import java.util.Vector;

public final class OptionsMenu implements Action {
    final Player owner;

    OptionsMenu(Player owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector vector = new Vector();
        if (Player.countOf(this.owner) != 0) {
            char[] chars = "".toCharArray();
            chars[2] ^= 23297;
            vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 743642007), new FirstOptionAction(this)));
        }

        char[] chars = "".toCharArray();
        chars[0] ^= 24186;
        vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 1108369778), new SecondOptionAction(this)));
        MainCanvas.transition.showMenu(vector, 0);
    }
}
