/*
 * Shows a question through Game.showQuestion together with an UpgradeConfirmAction holding this
 * action and the stored item; only the item is kept from the constructor.
 */
package game2;

public final class UpgradeAction implements Action {

   private final Item3 item;

   UpgradeAction(InventoryPanel panel, Item3 item) {
      this.item = item;
   }

   public final void run() {
      char[] question = "".toCharArray();
      question[12] ^= 0x6cb9;
      Game.showQuestion(MessageDecoder.decrypt(question, 11772 << 16 | 0x77b5), new UpgradeConfirmAction(this, this.item));
   }
}
