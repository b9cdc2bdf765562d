/*
 * Shows a question through Game.showQuestion together with a ShowDialogConfirmAction carrying this
 * action and its target, index and kind unchanged; the panel argument is not stored.
 */
package game2;

public final class ShowDialogAction3 implements Action {

   private final ItemEffect target;
   private final int         index;
   private final byte        kind;

   ShowDialogAction3(InventoryPanel panel, ItemEffect target, int index, byte kind) {
      this.target = target;
      this.index = index;
      this.kind = kind;
   }

   public final void run() {
      char[] question = "".toCharArray();
      question[16] ^= 0x5a09;
      Game.showQuestion(MessageDecoder.decrypt(question, 21835 << 16 | 0x26a0), new ShowDialogConfirmAction(this, this.target, this.index, this.kind));
   }
}
