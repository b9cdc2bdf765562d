/*
 * Builds the item context menu for a HighScores owner from the state of its current tab and shows
 * it with mode 0. Entries for the selected item, a report action and, with access, a go-to-page
 * action, need all of these: the owner is not busy, the tab's list is non-empty, a row is selected
 * and the item is not locked. Option, mode, list and paging entries follow, each under its own
 * condition.
 */
package app.game2;

import java.util.Vector;

public final class ItemActionMenu implements Action {

    final HighScores owner;

    ItemActionMenu(final HighScores owner) {

        this.owner = owner;

    }

    public final void execute() {

        this.owner.active = false;
        final Vector v = new Vector();

        // The item is read from the vector in HighScores.itemLists at the owner's tab index, so
        // selectedIndex has to stay below that vector's size.
        if (!HighScores.isBusy(this.owner) && ((Vector) HighScores.itemLists.elementAt(HighScores.getTab(this.owner))).size() > 0 && this.owner.selectedIndex > -1) {

            if (this.owner.selectedIndex < 0) {

                return;

            }

            final Item3 shopItem;

            if (!(shopItem = (Item3)((Vector) HighScores.itemLists.elementAt(HighScores.getTab(this.owner))).elementAt(this.owner.selectedIndex)).isLocked()) {

                final char[] reportLabel = "".toCharArray();
                reportLabel[1] ^= 0x3ed7;
                v.addElement(new MenuEntry(StringCipher.decode(reportLabel, 4123 << 16 | 0x6727), new ReportAction(this,shopItem)));

                if (this.owner.hasAccess()) {

                    final char[] pageLabel = "".toCharArray();
                    pageLabel[0] ^= 0x33c;
                    v.addElement(new MenuEntry(StringCipher.decode(pageLabel, 7976 << 16 | 0x1d8e), new GotoPageAction(this,shopItem)));

                }

            }

        }

        if (HighScores.hasOptions(this.owner)) {

            final char[] optionLabel = "".toCharArray();
            optionLabel[2] ^= 0x31dd;
            v.addElement(new MenuEntry(StringCipher.decode(optionLabel, 19013 << 16 | 0x2db9), new ExtraOptionAction(this)));

        }

        // The mode entries leave out the current mode. In mode 0 only the second-mode entry is
        // offered, in mode 1 only the first, and in any other mode both.
        if (HighScores.getMode(this.owner) != 0) {

            final char[] firstModeLabel = "".toCharArray();
            firstModeLabel[6] ^= 0x7b90;
            v.addElement(new MenuEntry(StringCipher.decode(firstModeLabel, 19257 << 16 | 0x7121), new FirstModeAction(this)));

        }

        if (HighScores.getMode(this.owner) != 1) {

            final char[] secondModeLabel = "".toCharArray();
            secondModeLabel[15] ^= 0x4870;
            v.addElement(new MenuEntry(StringCipher.decode(secondModeLabel, 25806 << 16 | 0x491d), new SecondModeAction(this)));

        }

        if (((Vector) HighScores.itemLists.elementAt(HighScores.getTab(this.owner))).size() > 0) {

            final char[] listLabel = "".toCharArray();
            listLabel[0] ^= 0x60d3;
            v.addElement(new MenuEntry(StringCipher.decode(listLabel, 1923 << 16 | 0x32a1), new ItemListAction(this)));

        }

        // Paging applies only when the tab has pages. With pageCounts 3, page 1 adds both next and
        // previous, page 0 adds only next, and page 2 adds only previous.
        if (HighScores.pageCounts[HighScores.getTab(this.owner)] > 0) {

            if (HighScores.pages[HighScores.getTab(this.owner)] < HighScores.pageCounts[HighScores.getTab(this.owner)] - 1) {

                final char[] nextLabel = "".toCharArray();
                nextLabel[3] ^= 0x540c;
                v.addElement(new MenuEntry(StringCipher.decode(nextLabel, 11797 << 16 | 0x4bb6), new NextPageAction(this)));

            }

            if (HighScores.pages[HighScores.getTab(this.owner)] > 0) {

                final char[] previousLabel = "".toCharArray();
                previousLabel[7] ^= 0x3651;
                v.addElement(new MenuEntry(StringCipher.decode(previousLabel, 29116 << 16 | 0x7edc), new PreviousPageAction(this)));

            }

        }

        MainCanvas.transition.showMenu(v, 0);

    }
}
