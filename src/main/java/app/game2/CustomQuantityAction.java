/*
 * Reads a typed number from the game world's input and assigns that amount of the stored item and
 * code to the battle state, passing true as the last flag.
 */
package app.game2;

public final class CustomQuantityAction implements Action {
   private BattleState screen;
   private final Item3 item;
   private final short code;

   CustomQuantityAction(BattleState screen, Item3 item, short code) {
      this.screen = screen;
      this.item = item;
      this.code = code;
   }

   public final void perform() {
      try {
         String text;
         // Empty input or a negative number returns without a message. Text that is not an integer
         // throws NumberFormatException and lands in the catch, which shows an error dialog.
         if((text = MainCanvas.gameWorld.input.readText()).equals("")) {
            return;
         }

         int amount;
         if((amount = Integer.parseInt(text)) < 0) {
            return;
         }

         this.screen.assignTo(this.item, this.code, amount, true);
      } catch (Exception e) {
         char[] chars = "".toCharArray();
         chars[17] = (char)(chars[17] ^ '\u2296');
         MainCanvas.showTextDialog(AesTableWorker.decode(chars, 18895 << 16 | 2446));
      }
   }
}
