/*
 * Moves one unit of a side-list entry into the owner's slots, doing nothing at six or more slots
 * and showing a notice instead when countItems(false) is zero or more.
 */
package unnamed;

public final class RecentListUpdater implements Action {

   RecentListUpdater(GridMenu owner, BagEntry entry) {
      this.owner = owner;
      this.entry = entry;
   }

   public final void execute() {
      if(this.owner.slots.size() < 6) {
         if(this.owner.countItems(false) >= 0) {
            char[] chars = "".toCharArray();
            chars[20] ^= 18007;
            GameScreen2.showText(LayoutWorker.decodeString(chars, 8205 << 16 | 17547));
            return;
         }

         // Draining the count to zero or below drops the entry from sideItems.
         --this.entry.count;
         if(this.entry.count <= 0) {
            this.owner.sideItems.removeElement(this.entry);
         }

         BagEntry added;
         (added = new BagEntry(this.entry.itemId)).id = this.entry.id;
         this.owner.slots.addElement(added);
      } else {
         return;
      }

      boolean found = false;
      int size = this.owner.slots.size();

      int i;
      BagEntry slot;
      // The first slot with the same item id gets one more count.
      for(i = 0; i < size; ++i) {
         if((slot = (BagEntry)this.owner.slots.elementAt(i)).itemId == this.entry.itemId) {
            ++slot.count;
            found = true;
            break;
         }
      }

      // Walks backwards so removing an empty slot does not shift slots not yet visited.
      for(i = size - 1; i >= 0; --i) {
         slot = (BagEntry)this.owner.slots.elementAt(i);
         if(slot.count == 0) {
            this.owner.slots.removeElement(slot);
         }
      }

      // Without a match, a copy of the entry with count 1 is appended.
      if(!found) {
         slot = new BagEntry(this.entry.itemId);
         BagEntry.copyInto(this.entry, slot);
         slot.count = 1;
         this.owner.slots.addElement(slot);
      }

   }

   private GridMenu owner;
   private final BagEntry entry;
}
