/*
 * Reads the number typed into the overlay and closes the dialog. It then either reports the item's
 * allowed range or asks for confirmation through an ItemIndexConfirmAction carrying the value. A
 * parse failure also closes the dialog and shows an error message.
 */
package game2;

public final class ItemIndexInputHandler implements Action {
   final ItemEditPrompt owner;
   private final Item3 item;

   ItemIndexInputHandler(ItemEditPrompt owner, Item3 item) {
      this.owner = owner;
      this.item = item;
   }

   public final void execute() {
      try {
         String text = GameCanvas.overlay.input.getText();
         int value = Integer.parseInt(text);
         // The dialog closes before validation, so a rejected value needs the prompt opened again.
         GameCanvas.closeDialog();
         // Both bounds are exclusive: with lowerBound 2 and upperBound 10, only 3 to 9 pass;
         // negatives are refused even when lowerBound is below zero.
         if (value < 0 || value <= this.item.lowerBound || value >= this.item.upperBound) {
            char[] cs = "".toCharArray();
            cs[12] ^= 0x35ec;
            StringBuffer message = (new StringBuffer(StringUnpacker.decode(cs, 31291 << 16 | 0x1cb8))).append(this.item.lowerBound);
            char[] cs1 = "".toCharArray();
            cs1[6] ^= 0x534e;
            GameCanvas.showMessage(message.append(StringUnpacker.decode(cs1, 9356 << 16 | 0x229b)).append(this.item.upperBound).toString());
            return;
         }

         char[] cs = "".toCharArray();
         cs[10] ^= 0x261e;
         // The question joins a prefix, the template's name, a middle part, the value and a
         // suffix.
         StringBuffer question = (new StringBuffer(StringUnpacker.decode(cs, 12030 << 16 | 0x4a70))).append(this.item.getTemplate().name);
         char[] cs1 = "".toCharArray();
         cs1[8] ^= 0x7bee;
         question = question.append(StringUnpacker.decode(cs1, 14387 << 16 | 0x1da6)).append(value);
         char[] cs2 = "".toCharArray();
         cs2[4] ^= 0x4059;
         GameCanvas.showQuestion(question.append(StringUnpacker.decode(cs2, 16450 << 16 | 0x6c93)).toString(), new ItemIndexConfirmAction(this, value));
      } catch (Exception e) {
         GameCanvas.closeDialog();
         char[] cs = "".toCharArray();
         cs[4] ^= 0x1649;
         GameCanvas.showMessage(StringUnpacker.decode(cs, 2719 << 16 | 0x7b6f));
      }
   }
}
