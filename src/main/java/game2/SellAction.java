/*
 * Shows a question through Game.showQuestion together with a SellConfirmAction holding this action
 * and the stored item; only the item is kept from the constructor.
 */
package game2;

public final class SellAction implements Action {

   private final Item3 item;

   SellAction(InventoryPanel panel, Item3 item) {
      this.item = item;
   }

   public final void run() {
      char[] question = "".toCharArray();
      question[8] ^= 0x6d3a;
      Game.showQuestion(MessageDecoder.decrypt(question, 11670 << 16 | 0x1395), new SellConfirmAction(this, this.item));
   }
}
