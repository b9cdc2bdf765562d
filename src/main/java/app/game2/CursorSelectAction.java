/*
 * Handles a confirm on the battle grid cursor. It maps the cursor to a list position and then acts
 * according to the current mode value. Mode 22 equips or unequips an item, and mode 23 assigns an
 * item or a queued unit to the battle state. Columns below 3 index the shared item list and then
 * the moving-unit queue. Other columns index the extra items or the screen's listed items, offset
 * by 3.
 */
package app.game2;

public final class CursorSelectAction implements Action {
   private BattleState screen;

   CursorSelectAction(BattleState screen) {
      this.screen = screen;
   }

   public final void perform() {
      // The grid cell is packed into a 3-wide position: row times 3 plus column. For example, with
      // 6 columns, cursor 8 is row 1, column 2, which gives position 5.
      int position = this.screen.cursor / this.screen.columns * 3 + this.screen.cursor % this.screen.columns;
      Item3 selected = null;
      if(this.screen.cursor % this.screen.columns < 3) {
         if(position < Actor3.items.size()) {
            Item3 item = (Item3)Actor3.items.elementAt(position);
            if(BattleState.modes[BattleState.modeIndex] == 22) {
               MainCanvas.menuScreen.panel.equip(item.itemId);
               return;
            }

            if(BattleState.modes[BattleState.modeIndex] == 23) {
               if(item.locked) {
                  char[] chars = "".toCharArray();
                  chars[2] = (char)(chars[2] ^ '\u3e3d');
                  MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 16330 << 16 | 13965));
                  return;
               }

               this.screen.assign(item, (short)-1);
               return;
            }
         } else if(position < Actor3.items.size() + MovingUnit.queue.size() && BattleState.modes[BattleState.modeIndex] == 23) {
            ItemSlot slot = (ItemSlot)MovingUnit.queue.elementAt(position - Actor3.items.size());
            this.screen.assign((Item3)null, slot.itemId);
            return;
         }
      } else {
         this.screen.rebuild();
         // Columns from 3 up map to position - 3. For example, cursor 9 with 6 columns gives
         // position 6 and list index 3.
         if(BattleState.modes[BattleState.modeIndex] == 22 && position - 3 < Actor3.extraItems.size()) {
            Item3 extra = (Item3)Actor3.extraItems.elementAt(position - 3);
            MainCanvas.menuScreen.panel.unequip(extra.itemId);
            return;
         }

         if(BattleState.modes[BattleState.modeIndex] == 23 && position - 3 < this.screen.listedItems.size()) {
            Item2 unit = null;
            // A listed entry is either an Item3 or an Item2. An Item3 is passed as the target with
            // unit id -1. An Item2 is passed with a null target and its own id.
            if(this.screen.listedItems.elementAt(position - 3) instanceof Item3) {
               selected = (Item3)this.screen.listedItems.elementAt(position - 3);
            } else {
               unit = (Item2)this.screen.listedItems.elementAt(position - 3);
            }

            Item3 target = selected;
            short unitId = unit != null?unit.itemId:-1;
            this.screen.assignTo(target, unitId, 0, false);
         }
      }

   }
}
