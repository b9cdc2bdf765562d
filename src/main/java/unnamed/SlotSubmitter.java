/*
 * Submits the owner's current setup: once countItems(true) reaches 5 and countItems(false) is not
 * negative, it gathers the equipped actions and per-slot counts, sends them to the Controller and
 * shows a prompt, then clears the equipment and slots and runs the center command.
 */
package unnamed;

import java.util.Vector;

public final class SlotSubmitter implements Action {

   SlotSubmitter(GridMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.countItems(true) < 5) {
         char[] chars = "".toCharArray();
         chars[9] ^= 27756;
         GameScreen2.showText(CipherTableWorker.decryptString(chars, 23063 << 16 | 24622));
      } else if(this.owner.countItems(false) < 0) {
         char[] prefixChars = "".toCharArray();
         prefixChars[1] ^= 30713;
         StringBuffer message = new StringBuffer(CipherTableWorker.decryptString(prefixChars, 27335 << 16 | 15634)).append(0);
         char[] suffixChars = "".toCharArray();
         suffixChars[3] ^= 18354;
         GameScreen2.showText(message.append(CipherTableWorker.decryptString(suffixChars, 28766 << 16 | 3888)).toString());
      } else {
         Vector actions = new Vector();
         // Equipped index 2 goes first, then the others in index order, with nulls skipped.
         if(GridMenu.getEquipped(this.owner)[2] != null) {
            actions.addElement(GridMenu.getEquipped(this.owner)[2]);
         }

         int i;
         for(i = 0; i < GridMenu.getEquipped(this.owner).length; ++i) {
            if(i != 2 && GridMenu.getEquipped(this.owner)[i] != null) {
               actions.addElement(GridMenu.getEquipped(this.owner)[i]);
            }
         }

         byte[] counts = new byte[6];
         BagEntry slot;
         ItemDefinition definition;
         String digit;
         int size = this.owner.slots.size();

         // the last character of the slot name is the 1-based slot number
         for(int j = 0; j < size; ++j) {
            // A slot whose name ends in 3 with count 4 sets counts[2] to 4; if two slots share a
            // number, the later one's count wins.
            counts[Integer.parseInt((digit = (definition = GameAssets.findEntry((slot = (BagEntry)this.owner.slots.elementAt(j)).itemId)).slotName.substring(definition.slotName.length() - 1))) - 1] = (byte)slot.count;
         }

         Controller.getInstance().submit(actions, counts);
         char[] promptChars = "".toCharArray();
         promptChars[9] ^= 12846;
         GameScreen2.showPrompt(CipherTableWorker.decryptString(promptChars, 25999 << 16 | 13519), false);

         // Equipment and slots are cleared only after both collections have been built from them.
         for(i = 0; i < GridMenu.getEquipped(this.owner).length; ++i) {
            GridMenu.getEquipped(this.owner)[i] = null;
         }

         if(this.owner.slots != null) {
            this.owner.slots.removeAllElements();
         }

         // The center command's action runs last, after the menu has been emptied.
         this.owner.centerCommand.action.execute();
      }
   }

   private GridMenu owner;
}
