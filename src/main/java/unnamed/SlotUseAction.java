/*
 * Picks a unit from pendingEvents, optionally filtered by type, then checks bag space and gold
 * against that unit's stats. A failed check shows a message at the slot; otherwise a price
 * message, worded by stats.level, is shown paired with a BuyUnitAction.
 */
package unnamed;

public final class SlotUseAction implements Action {
   final InventoryScreen2 panel;
   /**
    * -1 means no filter; any other value is compared with each candidate's stats hp.
    */
   private final int itemType;

   SlotUseAction(InventoryScreen2 panel, int itemType) {
      this.panel = panel;
      this.itemType = itemType;
   }

   public final void execute() {
      this.panel.clearPopup();
      if (!InventoryScreen2.checkListFull(this.panel)) {
         Unit selected = null;
         int matchIndex = 0;
         if (this.itemType != -1) {
            int count = GameScreen2.menuScreen.pendingEvents.size();

            // find the n-th entry of the requested type, n being the selected index
            for(int i = 0; i < count; ++i) {
               // selectedIndex counts only matching entries: with hp types [A, B, A, A] and filter
               // A, selectedIndex 2 picks the fourth entry.
               Unit candidate = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(i);
               UnitStats candidateStats = GameAssets.findUnit((int) candidate.templateId);
               if (candidateStats.hp == this.itemType) {
                  if (matchIndex == this.panel.selectedIndex) {
                     selected = candidate;
                     break;
                  }

                  ++matchIndex;
               }
            }
         } else if (this.panel.selectedIndex < GameScreen2.menuScreen.pendingEvents.size()) {
            selected = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(this.panel.selectedIndex);
         }
         // No match (for example selectedIndex 3 when only three entries match) returns silently,
         // with the popup already cleared.
         if (selected == null) {
            return;
         }

         Unit target = selected;
         // Unlike SlotClickAction, a full bag blocks every unit here, with no exception for items
         // already held.
         if (GameScreen2.menuScreen.player.isBagFull()) {
            InventoryScreen2 screen = this.panel;
            char[] chars = "".toCharArray();
            chars[6] ^= 25907;
            InventoryScreen2.showTextAt(screen, CipherWorker.decodeString(chars, 29221 << 16 | 4262), this.panel.selectedIndex % this.panel.columns * 18, this.panel.selectedIndex / this.panel.columns * 18);
         } else {
            UnitStats stats = GameAssets.findUnit((int) selected.templateId);
            // Gold equal to the price is enough: exp 50 with gold 50 passes to the confirmation.
            if (stats.exp > GameScreen2.menuScreen.player.gold) {
               InventoryScreen2 screen2 = this.panel;
               char[] chars = "".toCharArray();
               chars[0] ^= 20000;
               InventoryScreen2.showTextAt(screen2, CipherWorker.decodeString(chars, 20237 << 16 | 24417), this.panel.selectedIndex % this.panel.columns * 18, this.panel.selectedIndex / this.panel.columns * 18);
            } else {
               Object detail = null;
               String message;
               // Both branches share the shape prefix, label, middle, exp, suffix, differing only
               // in their text pieces.
               if (stats.level == 0) {
                  char[] chars = "".toCharArray();
                  chars[4] ^= 27589;
                  StringBuffer text = (new StringBuffer(CipherWorker.decodeString(chars, 6641 << 16 | 7579))).append(stats.label);
                  char[] chars2 = "".toCharArray();
                  chars2[1] ^= 23725;
                  StringBuffer text2 = text.append(CipherWorker.decodeString(chars2, 4320 << 16 | 27861)).append(stats.exp);
                  char[] chars3 = "".toCharArray();
                  chars3[3] ^= 31970;
                  message = text2.append(CipherWorker.decodeString(chars3, 31961 << 16 | 20428)).toString();
               } else {
                  char[] chars = "".toCharArray();
                  chars[0] ^= 19419;
                  StringBuffer text3 = (new StringBuffer(CipherWorker.decodeString(chars, 17602 << 16 | 3315))).append(stats.label);
                  char[] chars4 = "".toCharArray();
                  chars4[0] ^= 19115;
                  StringBuffer text4 = text3.append(CipherWorker.decodeString(chars4, 12686 << 16 | 10357)).append(stats.exp);
                  char[] chars5 = "".toCharArray();
                  chars5[1] ^= 31407;
                  message = text4.append(CipherWorker.decodeString(chars5, 15349 << 16 | 3002)).toString();
               }

               // Only the prompt happens here; BuyUnitAction receives the stats and the target
               // unit.
               GameScreen2.showAction(message, new BuyUnitAction(this, stats, target));
            }
         }
      }
   }
}
