/*
 * Clears the owner's active flag and shows a fixed two-entry menu with mode 0: an option entry and
 * a select entry. Both actions keep this menu as their parent so they can reach the owner.
 */
package app.game2;

import java.util.Vector;

public final class ListMenu implements Action {

    final HighScores owner;

    ListMenu(final HighScores owner) {

        this.owner = owner;

    }

    public final void execute() {

        this.owner.active = false;
        final Vector v = new Vector();

        final char[] optionLabel = "".toCharArray();
        optionLabel[0] ^= 0x1116;
        v.addElement(new MenuEntry(TextCipher.decode(optionLabel, 29014 << 16 | 0x303), new ListOptionAction(this)));

        final char[] selectLabel = "".toCharArray();
        selectLabel[6] ^= 0x7c8d;
        v.addElement(new MenuEntry(TextCipher.decode(selectLabel, 4362 << 16 | 0xceb), new ListSelectAction(this)));

        MainCanvas.transition.showMenu(v, 0);

    }
}
