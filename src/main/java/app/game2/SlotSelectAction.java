/*
 * Fetches the owner's selected item from the current tab's list, opens the game world prompt with
 * a SlotNumberInput for that item, and sets the game world as overlay.
 */
package app.game2;

import java.util.Vector;

public final class SlotSelectAction implements Action {

    final SlotMenu parent;

    SlotSelectAction(final SlotMenu parent) {

        this.parent = parent;

    }

    public final void execute() {

        // A negative selection means no row is chosen; returning here keeps elementAt from getting
        // a negative index.
        if (this.parent.owner.selectedIndex < 0) {

            return;

        }

        final Item3 shopItem = (Item3)((Vector) HighScores.itemLists.elementAt(HighScores.getTab(this.parent.owner))).elementAt(this.parent.owner.selectedIndex);

        final char[] prompt = "".toCharArray();
        prompt[5] ^= 0x3cba;
        MainCanvas.gameWorld.show(AesWorker.decode(prompt, 11372 << 16 | 0x7c96), new SlotNumberInput(this,shopItem), 3, 10, true);
        MainCanvas.overlay = MainCanvas.gameWorld;

    }
}
