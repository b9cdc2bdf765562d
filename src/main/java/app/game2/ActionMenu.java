/*
 * Builds a context menu for a HighScores owner and hands it to the transition's showMenu with mode
 * 2. A timed entry is added only while the static HighScores.timestamp is positive. A selection
 * entry is added only when the entries vector is non-empty and the owner has a non-negative
 * selectedIndex.
 */
package app.game2;

import java.util.Vector;

public final class ActionMenu implements Action {

    final HighScores owner;
    private final Vector entries;

    ActionMenu(final HighScores owner, final Vector v) {

        this.owner = owner;
        this.entries = v;

    }

    public final void execute() {

        // The owner's active flag is cleared before the menu opens.
        this.owner.active = false;
        final Vector v = new Vector();

        if (HighScores.timestamp > 0L) {

            final char[] timedLabel = "".toCharArray();
            timedLabel[7] ^= 0x7ef;
            v.addElement(new MenuEntry(StringCipher.decode(timedLabel, 26416 << 16 | 0x4fc9), new TimedAction(this)));

        }

        if (this.entries.size() > 0 && this.owner.selectedIndex >= 0) {

            final char[] selectionLabel = "".toCharArray();
            selectionLabel[0] ^= 0x79fb;
            v.addElement(new MenuEntry(StringCipher.decode(selectionLabel, 32112 << 16 | 0x3a7b), new SelectionAction(this)));

        }

        MainCanvas.transition.showMenu(v, 2);

    }
}
