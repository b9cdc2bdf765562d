/*
 * Builds the item menu for the owner's current tab and shows it in mode 0. The first block reads
 * the selected Item3 from MenuState.itemLists at the tab index and offers send and, on editable
 * owners, edit options only for unlocked items. Later checks add filter, view switch, list and
 * paging options, each independent of the others.
 */
package game2;

import java.util.Vector;

public final class ItemActionMenu implements Action {
   final MenuState owner;

   ItemActionMenu(MenuState owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.menuVisible = false;
      Vector options = new Vector();
      // Skipped while the owner is loading, when the tab's list is empty, or when nothing is
      // selected (index -1).
      if (!MenuState.isLoading(this.owner) && ((Vector)MenuState.itemLists.elementAt(MenuState.getTab(this.owner))).size() > 0 && this.owner.selectedIndex > -1) {
         if (this.owner.selectedIndex < 0) {
            return;
         }

         Item3 item = (Item3)((Vector)MenuState.itemLists.elementAt(MenuState.getTab(this.owner))).elementAt(this.owner.selectedIndex);
         // Locked items get neither the send nor the edit option.
         if (!item.isLocked()) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x3ed7;
            options.addElement(new MenuItem(TextDecoder.decode(cs, 4123 << 16 | 0x6727), new SendMessageAction(this, item)));
            if (this.owner.isEditable()) {
               char[] cs1 = "".toCharArray();
               cs1[0] ^= 0x33c;
               options.addElement(new MenuItem(TextDecoder.decode(cs1, 7976 << 16 | 0x1d8e), new ItemEditPrompt(this, item)));
            }
         }
      }

      if (MenuState.hasFilterOption(this.owner)) {
         char[] cs = "".toCharArray();
         cs[2] ^= 0x31dd;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 19013 << 16 | 0x2db9), new FilterAction(this)));
      }

      // View modes 0 and 1 each offer only the switch to the other; any other mode offers both.
      if (MenuState.getViewMode(this.owner) != 0) {
         char[] cs = "".toCharArray();
         cs[6] ^= 0x7b90;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 19257 << 16 | 0x7121), new ShowDefaultViewAction(this)));
      }

      if (MenuState.getViewMode(this.owner) != 1) {
         char[] cs = "".toCharArray();
         cs[15] ^= 0x4870;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 25806 << 16 | 0x491d), new ShowAlternateViewAction(this)));
      }

      // The list option appears whenever the tab's list has entries, even with no selection.
      if (((Vector)MenuState.itemLists.elementAt(MenuState.getTab(this.owner))).size() > 0) {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x60d3;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 1923 << 16 | 0x32a1), new ItemListAction(this)));
      }

      // Paging uses per-tab counters: with 3 pages, page 0 adds only next, page 2 only previous,
      // and page 1 both.
      if (MenuState.pageCounts[MenuState.getTab(this.owner)] > 0) {
         if (MenuState.currentPages[MenuState.getTab(this.owner)] < MenuState.pageCounts[MenuState.getTab(this.owner)] - 1) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x540c;
            options.addElement(new MenuItem(TextDecoder.decode(cs, 11797 << 16 | 0x4bb6), new NextPageAction(this)));
         }

         if (MenuState.currentPages[MenuState.getTab(this.owner)] > 0) {
            char[] cs = "".toCharArray();
            cs[7] ^= 0x3651;
            options.addElement(new MenuItem(TextDecoder.decode(cs, 29116 << 16 | 0x7edc), new PreviousPageAction(this)));
         }
      }

      GameCanvas.transition.showMenu(options, 0);
   }
}
