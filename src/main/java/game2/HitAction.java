/*
 * Moves one unit of an ArmyEntry from the panel's available list into its selected list, or, when
 * consume is set, hands the entry to Panel.consumeEntry; the panel is refreshed after either path.
 * Before a move, each CountLimit in the inventory's requirements is checked. If the entry's id
 * falls in that limit's group and the selected entries of the group already total maxCount or
 * more, a message is shown and nothing changes.
 */
package game2;

import java.util.Vector;

public final class HitAction implements Action {
   private Panel screen;
   private final boolean consume;
   private final ArmyEntry event;

   HitAction(Panel screen, boolean consume, ArmyEntry event) {
      this.screen = screen;
      this.consume = consume;
      this.event = event;
   }

   public final void execute() {
      if (!consume) {
         Vector limits = InventoryPanel.getInstance().requirements;
         int limitCount = limits.size();

         for(int i = 0; i < limitCount; ++i) {
            CountLimit limit = (CountLimit)limits.elementAt(i);
            int total = 0;
            // An id belongs to a limit's group when id - baseId is 0..5, so baseId 10 covers ids
            // 10 to 15.
            if (this.event.id - limit.baseId >= 0 && this.event.id - limit.baseId <= 5) {
               int selectedCount = this.screen.selected.size();

               for(int j = 0; j < selectedCount; ++j) {
                  ArmyEntry entry;
                  if ((entry = (ArmyEntry)this.screen.selected.elementAt(j)).id - limit.baseId >= 0 && entry.id - limit.baseId <= 5) {
                     total += entry.count;
                  }
               }

               // Only already selected units are counted: with maxCount 3, two selected lets this
               // move through, while three blocks it.
               if (total >= limit.maxCount) {
                  char[] msgChars = "".toCharArray();
                  msgChars[1] ^= 0x1881;
                  GameCanvas.showMessage(StringCipherWorker.decryptString(msgChars, 8737 << 16 | 0x249a));
                  return;
               }
            }
         }

         boolean found = false;
         int count = this.screen.selected.size();

         // Selected entries are merged by id: a match gains one count, otherwise a copy with count
         // 1 is appended.
         for(int k = 0; k < count; ++k) {
            ArmyEntry entry;
            if ((entry = (ArmyEntry)this.screen.selected.elementAt(k)).id == this.event.id) {
               ++entry.count;
               found = true;
               break;
            }
         }

         if (!found) {
            ArmyEntry added = new ArmyEntry(this.event.id);
            ArmyEntry.copyFields(this.event, added);
            added.count = 1;
            this.screen.selected.addElement(added);
         }

         // The source entry leaves the available list once its count reaches zero or below.
         this.event.count--;
         if (this.event.count <= 0) {
            this.screen.available.removeElement(this.event);
         }
      } else {
         Panel.consumeEntry(this.screen, this.event);
      }

      Panel.refresh(this.screen);
   }
}
