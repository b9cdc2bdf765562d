/*
 * Finds the inventory item matching the owner panel's selection and shows a question through
 * Game.showQuestion along with a SellAction2 holding that item and its record.
 */
package game2;

public final class SelectItemAction implements Action {

   final Panel owner;
   private final int itemType;

   SelectItemAction(Panel owner, int itemType) {
      this.owner = owner;
      this.itemType = itemType;
   }

   public final void run() {
      // The panel is cleared before the busy check, so it is cleared even when nothing else
      // happens.
      this.owner.clear();
      if (Panel.isBusy(this.owner)) {
         return;
      }

      Item3 selected = null;
      int matchCount = 0;
      // With a category, selectedIndex counts only items whose record category equals itemType;
      // e.g. selectedIndex 1 picks the second match. With -1 it indexes the whole inventory
      // directly.
      if (this.itemType != -1) {
         int size = Game.hud.inventory.size();

         for(int i = 0; i < size; ++i) {
            Item3 candidate = (Item3)Game.hud.inventory.elementAt(i);
            ItemRecord candidateRecord = Assets.getItemRecord((int)candidate.recordId);
            if (candidateRecord.category == this.itemType) {
               if (matchCount == this.owner.selectedIndex) {
                  selected = candidate;
                  break;
               }

               ++matchCount;
            }
         }
      } else {
         // selectedIndex must be below the inventory size here, and below the match count in the
         // filtered case.
         selected = (Item3)Game.hud.inventory.elementAt(this.owner.selectedIndex);
      }

      Item3 item = selected;
      ItemRecord record = Assets.getItemRecord((int)selected.recordId);
      char[] question = "".toCharArray();
      question[40] ^= 0x4c1b;
      Game.showQuestion(TextDecoder.decryptString(question, 29085 << 16 | 0x472b), new SellAction2(this, record, item));
   }
}
