/*
 * Moving an item fails when a buff family covering it already has its limit equipped. The pickup
 * path hands the slot to stackItem instead. Both paths end by refreshing the whole menu.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

//Moves a bag entry into the equipped list, or stacks it back into the bag

public final class CollectResourceTask implements Action{
	
	private InventoryScreen2 menu;
	private final BagEntry slot;
	private final boolean pickup;
	
	CollectResourceTask(InventoryScreen2 screen, boolean choice, BagEntry item) {
		menu = screen;
		pickup = choice;
		slot = item;
	}
	
	public final void execute() {
		if (!pickup) {
			 boolean found = false;
			//check the limits of matching buffs
			 int buffCount = menu.buffs.size();
			 for (int b = 0; b < buffCount; b++) {
		    	 Threshold buff = (Threshold) menu.buffs.elementAt(b);
		    	 int equippedSum = 0;

		    	 // A buff covers six consecutive ids, startId through startId + 5. For example,
		    	 // startId 10 covers ids 10 to 15, and the counts of every equipped item in that
		    	 // range are summed.
		    	 if ((slot.itemId - buff.startId >= 0) && (slot.itemId - buff.startId <= 5)) {
		    		 int eqSize = menu.equipped.size();
			         for (int i = 0; i < eqSize; i++) {
			         	BagEntry eqItem = (BagEntry) menu.equipped.elementAt(i);
					     if ((eqItem.itemId - buff.startId >= 0) && (eqItem.itemId - buff.startId <= 5)) {
				         	equippedSum += eqItem.count;
					     }
			         }
		    	 
		    		 // Reaching the limit returns before anything is changed, so the bag and the
		    		 // equipped list stay as they were.
		    		 if (equippedSum >= buff.limit) {
		    			 char[] cs = "".toCharArray();
		    			 cs[2] ^= 0x7067;
		    			 GameScreen2.showText(StringDecoder.decode(cs, 17092 << 16 | 0x551e));
		    			 return;
		    		 }
		    		 
		    	 }

		     }
		    
			//check if already equipped
			 int iecSize = menu.equipped.size();
			 // Equipped entries stack by itemId. A match gains one count; otherwise a copy with
			 // count 1 is appended.
			 for (int i = 0; i < iecSize; i++) {
			 	BagEntry equipped = (BagEntry) menu.equipped.elementAt(i);

			     if (equipped.itemId == slot.itemId) {
			     	equipped.count++;
				     found = true;
				     break;
			     }
			 }
	
			
			 if (!found) {
			 	BagEntry copy = new BagEntry(slot.itemId);
				BagEntry.copyInto(slot,copy);
				 copy.count = 1;
				 menu.equipped.addElement(copy);
			 }
	
			 // The bag entry loses one count and is removed from cells once it reaches zero or
			 // below.
			 slot.count--;
	
			 if (slot.count <= 0) {
			 	menu.cells.removeElement(slot);
			 }
		} else {
			InventoryScreen2.stackItem(menu, slot);
		}
			 InventoryScreen2.refreshAll(menu);
	}
}
