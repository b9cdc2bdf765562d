/*
 * Applies a tap on the battle slot grid, then recomputes the grid's columns, cursor and scroll
 * bounds. Mode 4 either picks up a shared item or moves a unit from an item slot into the
 * moving-unit pool. Otherwise, index 1 puts back the held item, and other indexes return a pooled
 * unit to its slot. Each change is reported through ServerLink. The closing layout step runs after
 * every branch that does not return early.
 */
package app.game2;

public final class SlotAction implements Action {
   private BattleState screen;
   private final int mode;
   private final int index;

   SlotAction(BattleState screen, int mode, int index) {
      this.screen = screen;
      this.mode = mode;
      this.index = index;
   }

   public final void perform() {
      if(this.mode == 4) {
         // Indexes below the item count name items. Higher indexes name slots, offset by that
         // count.
         if(this.index < Actor3.items.size()) {
            Item3 item = (Item3)Actor3.items.elementAt(this.index);
            // An item that is still cooling down is refused before anything changes.
            if(item.cooldown > 0) {
               char[] chars = "".toCharArray();
               chars[12] = (char)(chars[12] ^ '\u5503');
               MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 9207 << 16 | 26258));
               return;
            }

            // The held item is set only when the hand is free and the item is unlocked. Either
            // way, the slot is still selected and the item id is sent below.
            if(MainCanvas.menuScreen.player.heldItem == null && !item.locked) {
               MainCanvas.menuScreen.player.heldItem = item;
               GameConfig record;
               // A record with cellWidth 3 to 7 sends an equip message using that width and the
               // record's hp. Any other width instead stores the DataStore entry for the record's
               // level as the selected entry.
               if((record = Assets.getItemRecord((int)item.recordId)).cellWidth >= 3 && record.cellWidth <= 7) {
                  if(record.cellWidth >= 3 && record.cellWidth < 8) {
                     ServerLink.instance().sendEquip(2, record.cellWidth, record.hp, (byte)0);
                     MainCanvas.showNotice();
                  }
               } else {
                  this.screen.selectedEntry = DataStore.getItem(record.level).id;
               }
            }

            BattleState.selectSlot(this.screen, this.index);
            ServerLink.instance().sendItem(item.itemId);
         } else {
            // The pool takes at most eight units, so any further unit is refused.
            if(MovingUnit.pool.size() >= 8) {
               char[] chars = "".toCharArray();
               chars[12] = (char)(chars[12] ^ '\u6209');
               MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 7427 << 16 | 5140));
               return;
            }

            int slotIndex;
            // For example, with 4 items, index 6 reads slot 2. Indexes past both lists do nothing
            // in this branch.
            if((slotIndex = this.index - Actor3.items.size()) < this.screen.slots.size()) {
               ItemSlot slot = (ItemSlot)this.screen.slots.elementAt(slotIndex);
               Item2 unit;
               (unit = new Item2(slot.itemId)).code = slot.code;
               boolean blocked = false;
               // In mode 21 with an empty pool, codes up to 7 and codes 155 and 156 are blocked,
               // so the first unit pooled there must have another code.
               if(BattleState.modes[BattleState.modeIndex] == 21 && MovingUnit.pool.size() == 0 && (unit.code <= 7 || unit.code == 155 || unit.code == 156)) {
                  blocked = true;
               }

               if(!blocked) {
                  // A slot code below 5 is refused while Actor3.countHeavy reports at least one.
                  if(Actor3.countHeavy() >= 1 && slot.code < 5) {
                     char[] chars = "".toCharArray();
                     chars[45] = (char)(chars[45] ^ '\u73e4');
                     MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 7734 << 16 | 21797));
                     return;
                  }

                  // A code of 8 or more, other than 155 or 156, is refused while Actor3.countLight
                  // reports at least one.
                  if(Actor3.countLight() >= 1 && slot.code >= 8 && slot.code != 155 && slot.code != 156) {
                     char[] chars = "".toCharArray();
                     chars[21] = (char)(chars[21] ^ '\u14ec');
                     MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 9760 << 16 | 7043));
                     return;
                  }

                  // The new unit carries the slot's item id and code. The slot loses one count and
                  // is removed at zero.
                  MovingUnit.pool.addElement(unit);
                  --slot.count;
                  if(slot.count == 0) {
                     this.screen.slots.removeElement(slot);
                  }

                  // The move is sent with 0 here, and with 1 when a unit returns in the last
                  // branch.
                  ServerLink.instance().sendMove(unit.itemId, (byte)0);
               } else {
                  char[] chars = "".toCharArray();
                  chars[2] = (char)(chars[2] ^ '\u3b27');
                  MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 1692 << 16 | 27229));
               }
            }
         }
      } else if(this.index == 1) {
         // Puts back the held item: sends its id, clears the slot selection with -1, and drops
         // both the held item and the selected entry.
         if(BattleState.findSelectedIndex(this.screen) != -1) {
            Item3 held = (Item3)Actor3.items.elementAt(BattleState.findSelectedIndex(this.screen));
            ServerLink.instance().sendItem(held.itemId);
            BattleState.selectSlot(this.screen, -1);
            MainCanvas.menuScreen.player.heldItem = null;
            this.screen.selectedEntry = null;
         }
      } else {
         int poolIndex;
         // The pool index is the mode times 2 plus the index halved. For example, mode 1 with
         // index 3 gives 2 + 1 = 3.
         if((poolIndex = (this.mode << 1) + this.index / 2) < MovingUnit.pool.size()) {
            Item2 unit = (Item2)MovingUnit.pool.elementAt(poolIndex);
            MovingUnit.pool.removeElement(unit);
            boolean found = false;
            int slotCount = this.screen.slots.size();

            for(int k = 0; k < slotCount; ++k) {
               ItemSlot slot;
               // The unit merges into the first slot with the same code. If none matches, a new
               // slot is made from its code and item id.
               if((slot = (ItemSlot)this.screen.slots.elementAt(k)).code == unit.code) {
                  ++slot.count;
                  found = true;
                  break;
               }
            }

            if(!found) {
               ItemSlot slot;
               (slot = new ItemSlot(unit.code)).itemId = unit.itemId;
               this.screen.slots.addElement(slot);
            }

            ServerLink.instance().sendMove(unit.itemId, (byte)1);
         }
      }

      // Column and row are read using the old width before columns changes, so the cursor keeps
      // its row and column.
      int column = this.screen.cursor % this.screen.columns;
      int row = this.screen.cursor / this.screen.columns;
      // The width is items plus slots, with a floor of 6. For example, 2 items and 1 slot give 6,
      // while 5 items and 3 slots give 8.
      this.screen.columns = Actor3.items.size() + this.screen.slots.size();
      if(this.screen.columns < 6) {
         this.screen.columns = 6;
      }

      // A column past the new width is pulled back to the last column, and the cursor is then
      // rebuilt as row times width plus column.
      if(column >= this.screen.columns) {
         column = this.screen.columns - 1;
      }

      this.screen.cursor = row * this.screen.columns + column;
      // The scroll limit is width times row height, minus view height, plus 6, floored at 0. For
      // example, 6 columns, a row height of 20 and a view of 100 give 26.
      BattleState.scrollMax = this.screen.columns * this.screen.rowHeight - this.screen.viewHeight + 6;
      if(BattleState.scrollMax < 0) {
         BattleState.scrollMax = 0;
      }

      // When the current scroll is past the new limit, both scroll and scrollTop are set to that
      // limit.
      if(BattleState.scroll > BattleState.scrollMax) {
         BattleState.scrollTop = BattleState.scroll = BattleState.scrollMax;
      }

   }
}
