/*
 * Closes the panel and returns early if the panel is blocked. Otherwise it finds the shop item
 * matching the panel's selection and shows a prompt carrying a CompleteBuyAction for that item and
 * its info.
 */
package app.game2;

public final class ShowItemInfoAction implements Action
{
    final Panel panel;
    private final int category;
    
    ShowItemInfoAction(final Panel panel, final int category) {
        this.panel = panel;
        this.category = category;
    }
    
    @Override
    public final void run() {
        this.panel.close();
        if (Panel.isBlocked(this.panel)) {
            return;
        }
        Item3 selected = null;
        // With a category, the selected index counts only items whose info cellWidth equals it.
        // For example, category 2 and index 1 picks the second such item and skips all others.
        if (this.category != -1) {
            int count = 0;
            final int size = MainCanvas.menuScreen.shopItems.size();
            for (int i = 0; i < size; ++i) {
                final Item3 candidate = (Item3)MainCanvas.menuScreen.shopItems.elementAt(i);
                if (Assets.itemInfo((int) candidate.typeId).cellWidth == this.category) {
                    if (count == this.panel.selectedIndex) {
                        selected = candidate;
                        break;
                    }
                    count++;
                }
            }
        }
        else {
            // Category -1 means the selection indexes the full shop list directly.
            selected = (Item3)MainCanvas.menuScreen.shopItems.elementAt(this.panel.selectedIndex);
        }
        final Item3 chosen = selected;
        // The selected index must fall within the matching items, so that an item was found.
        final ItemInfo info = Assets.itemInfo((int) chosen.typeId);
        final char[] promptChars = "".toCharArray();
        promptChars[40] ^= 0x4c1b;
        MainCanvas.showLinkDialog(AesWorker.decryptString(promptChars, 0x719D472B), new CompleteBuyAction(this, info, chosen));
    }
}
