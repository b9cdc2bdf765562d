/*
 * Handles a purchase attempt: with 12 or more player items it only shows a message; a locked item
 * is ignored; otherwise the item's type goes to the shop's trade call.
 */
package game2;

public final class BuyAction implements Action {

   private final Item3 item;

   BuyAction(Panel panel, Item3 item) {
      this.item = item;
   }

   public final void run() {
      if (Game.hud.player.items.size() >= 12) {
         char[] message = "".toCharArray();
         message[3] ^= 0x561f;
         Game.showMessage(StringDecoder.decryptString(message, 9952 << 16 | 0x70b5));
      } else {
         if (this.item.locked) {
            return;
         }

         // Both extra trade arguments are fixed at zero.
         Game.hud.shop.trade(this.item.itemType, 0, 0);
      }

   }
}
