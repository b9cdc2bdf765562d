/*
 * Records an item event for the given item id and amount with ServerLink, then opens a text dialog
 * with text from AesWorker.decryptString; the PurchaseAction argument is not stored.
 */
package app.game2;

public final class ShowMessageAction implements Action {
   private final Item3 item;
   private final int amount;

   ShowMessageAction(PurchaseAction purchase, Item3 item, int amount) {
      this.item = item;
      this.amount = amount;
   }

   public final void execute() {
      ServerLink.getInstance().logItemEvent(0, this.item.id, this.amount, 0);
      char[] chars = "".toCharArray();
      chars[0] ^= 0x3372;
      MainCanvas.showTextDialog(AesWorker.decryptString(chars, 5047 << 16 | 24670));
   }
}
