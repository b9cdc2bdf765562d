/*
 * Looks up the owner's selected item in the current tab's list, opens the game world prompt with a
 * ListNumberInput for that item, and sets the game world as overlay.
 */
package app.game2;

import java.util.Vector;

public final class ListSelectAction implements Action {

    final ListMenu parent;

    ListSelectAction(final ListMenu parent) {

        this.parent = parent;

    }

    public final void execute() {

        final Item3 item = (Item3)((Vector) HighScores.itemLists.elementAt(HighScores.getTab(this.parent.owner))).elementAt(this.parent.owner.selectedIndex);

        final char[] prompt = "".toCharArray();
        prompt[2] ^= 0x71d3;
        MainCanvas.gameWorld.show(TextCipher.decode(prompt, 21388 << 16 | 0x71e1), new ListNumberInput(this, item), 3, 10, true);
        MainCanvas.overlay = MainCanvas.gameWorld;

    }
}
