/*
 * Moves one unit of an item slot into the battle state's army list. When the local flag is set, it
 * hands the slot to BattleState.deploy instead. Both paths end with BattleState.refresh. Before a
 * non-local move, each trigger whose code range covers the slot is checked. The move is refused
 * once the armies in that range already meet that trigger's threshold.
 */
package app.game2;

public final class InventoryMoveAction implements Action {
   private BattleState screen;
   private final boolean local;
   private final ItemSlot slot;

   InventoryMoveAction(BattleState screen, boolean local, ItemSlot slot) {
      this.screen = screen;
      this.local = local;
      this.slot = slot;
   }

   public final void perform() {
      boolean found = false;
      if(!this.local) {
         int triggerCount = this.screen.triggers.size();

         for(int t = 0; t < triggerCount; ++t) {
            Trigger trigger = (Trigger)this.screen.triggers.elementAt(t);
            int total = 0;
            // A trigger covers the codes from its own code up to code + 5. For example, trigger
            // code 10 covers 10 to 15, and the army counts in that range are summed and compared
            // with the threshold.
            if(this.slot.code - trigger.code >= 0 && this.slot.code - trigger.code <= 5) {
               int armyCount = this.screen.armies.size();

               for(int k = 0; k < armyCount; ++k) {
                  ItemSlot army;
                  if((army = (ItemSlot)this.screen.armies.elementAt(k)).code - trigger.code >= 0 && army.code - trigger.code <= 5) {
                     total += army.count;
                  }
               }

               // Reaching the threshold exactly also blocks the move: the dialog shows and nothing
               // is moved.
               if(total >= trigger.threshold) {
                  char[] chars = "".toCharArray();
                  chars[2] = (char)(chars[2] ^ '\u7067');
                  MainCanvas.showTextDialog(AesWorker.decryptString(chars, 17092 << 16 | 21790));
                  return;
               }
            }
         }

         int armySize = this.screen.armies.size();

         for(int k = 0; k < armySize; ++k) {
            ItemSlot army;
            // An army with the same code absorbs the unit, and only the first match is bumped.
            if((army = (ItemSlot)this.screen.armies.elementAt(k)).code == this.slot.code) {
               ++army.count;
               found = true;
               break;
            }
         }

         if(!found) {
            // A new army copies the slot's data but starts with a count of 1, since only one unit
            // moves.
            ItemSlot copy = new ItemSlot(this.slot.code);
            ItemSlot.copyFrom(this.slot, copy);
            copy.count = 1;
            this.screen.armies.addElement(copy);
         }

         // The source slot loses that unit and is dropped from the slot list once its count
         // reaches zero or below.
         --this.slot.count;
         if(this.slot.count <= 0) {
            this.screen.slots.removeElement(this.slot);
         }
      } else {
         BattleState.deploy(this.screen, this.slot);
      }

      BattleState.refresh(this.screen);
   }
}
