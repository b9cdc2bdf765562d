/*
 * Clears the owner's active flag and shows a fixed two-entry menu with mode 0: a slot option entry
 * and a slot select entry. Both actions reach the owner through this menu as their parent.
 */
package app.game2;

import java.util.Vector;

public final class SlotMenu implements Action {

    final HighScores owner;

    SlotMenu(final HighScores owner) {

        this.owner = owner;

    }

    public final void execute() {

        this.owner.active = false;
        final Vector v = new Vector();

        final char[] optionLabel = "".toCharArray();
        optionLabel[0] ^= 0x6c90;
        v.addElement(new MenuEntry(AesWorker.decode(optionLabel, 20386 << 16 | 0x43fe), new SlotOptionAction(this)));
        final char[] selectLabel = "".toCharArray();
        selectLabel[2] ^= 0x6d56;
        v.addElement(new MenuEntry(AesWorker.decode(selectLabel, 31469 << 16 | 0x70f4), new SlotSelectAction(this)));

        MainCanvas.transition.showMenu(v, 0);

    }
}
