/*
 * Moves one unit of an item from the panel's own items into its offer, or with takeBack hands the
 * item to Panel.returnItem; the panel is then refreshed. Before an offer, each BattleState trigger
 * whose six-position window (start to start + 5) holds the item is checked. If the units already
 * offered inside that window reach the trigger's threshold, a dialog is shown and nothing changes.
 */
package app.game2;

import java.util.Vector;

public final class TradeAction implements Action {
    private final boolean takeBack;
    private final ItemSlot item;
    private Panel panel;

    TradeAction(Panel panel, boolean takeBack, ItemSlot item) {
        this.panel = panel;
        this.takeBack = takeBack;
        this.item = item;

    }

    public final void run() {
        if (!this.takeBack) {
            Vector triggers = BattleState.getInstance().triggers;
            int triggerCount = triggers.size();
            // Example: a trigger with start 10 and threshold 3 covers positions 10–15. Offering an
            // item at 12 while the offer holds 2 units at 11 and 1 at 14 gives a total of 3, so
            // the offer is refused. The unit being added is not counted.
            for (int i = 0; i < triggerCount; i++) {
                Trigger trig = (Trigger) triggers.elementAt(i);
                int total = 0;
                if (this.item.position - trig.start >= 0 && this.item.position - trig.start <= 5) {
                    int offerCount = this.panel.offerItems.size();

                    for (int j = 0; j < offerCount; j++) {
                        ItemSlot slot;
                        if ((slot = (ItemSlot) this.panel.offerItems.elementAt(j)).position - trig.start >= 0 && slot.position - trig.start <= 5)
                            total += slot.count;
                    }

                    if (total >= trig.threshold) {
                        char[] cs = "".toCharArray();
                        cs[1] ^= 0x1881;
                        MainCanvas.showTextDialog(AesWorker.decryptString(cs, 8737 << 16 | 0x249a));
                        return;
                    }

                }
            }

            // An offer slot at the same position gains one unit; otherwise a copy of the item with
            // count 1 is appended.
            boolean found = false;
            int offerCount = this.panel.offerItems.size();

            ItemSlot slot;
            for (int i = 0; i < offerCount; i++) {
                if ((slot = (ItemSlot) this.panel.offerItems.elementAt(i)).position == this.item.position) {
                    slot.count++;
                    found = true;
                    break;
                }
            }

            if (!found) {
                slot = new ItemSlot(this.item.position);
                ItemSlot.copyData(this.item, slot);
                slot.count = 1;
                this.panel.offerItems.addElement(slot);
            }

            // The own stack loses one unit and leaves ownItems once it runs out.
            this.item.count--;
            if (this.item.count <= 0)
                this.panel.ownItems.removeElement(this.item);
        } else {
            Panel.returnItem(this.panel, this.item);
        }

        Panel.refresh(this.panel);
    }
}
