/*
 * Records the item's type as removed in Analytics, shows a notice, then removes the owner's entry
 * at the stored position.
 */
package game2;

public final class RemoveItemAction2 implements Action {

   private InventoryPanel owner;
   private final Item3    item;
   private final int      position;

   RemoveItemAction2(InventoryPanel owner, Item3 item, int position) {
      this.owner = owner;
      this.item = item;
      this.position = position;
   }

   public final void run() {
      Analytics.getInstance().recordRemove(this.item.itemType);
      char[] notice = "".toCharArray();
      notice[2] ^= 0x12a5;
      Game.showNotice(StringDecoder.decryptString(notice, 23788 << 16 | 0x3cc5), true);
      // Removal is by index, so position must still point at this item's entry when run is called.
      this.owner.entries.removeElementAt(this.position);
   }
}
