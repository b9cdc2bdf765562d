/*
 * Parses two numeric text fields and rejects input that fails to parse or where the first value is
 * below the second. Valid input leads to a confirmation question built from the first field's
 * text. A MoveAction carrying the target and both parsed values is handed to
 * GameCanvas.showQuestion together with that question.
 */
package game2;

public final class TransferRequestAction implements Action {
   private final TextField2 fromField;
   private final TextField2 toField;
   private final Item3 target;

   TransferRequestAction(TextField2 fromField, TextField2 toField, Item3 target) {
      this.fromField = fromField;
      this.toField = toField;
      this.target = target;
   }

   public final void execute() {
      int fromValue = 0;
      int toValue = 0;
      // Any exception from trimming or parsing, such as "12a" or an empty field, shows a message
      // and stops before anything else runs.
      try {
         fromValue = Integer.parseInt(this.fromField.getText().trim());
         toValue = Integer.parseInt(this.toField.getText().trim());
      } catch (Exception e) {
         char[] chars = "".toCharArray();
         chars[10] ^= 0x7c65;
         GameCanvas.showMessage(StringDecoder.decrypt(chars, 12014 << 16 | 0x4b13));
         return;
      }

      // Equal values pass: "3" then "10" is rejected, while "10" then "3" or "5" then "5"
      // continue.
      if(fromValue < toValue) {
         char[] chars = "".toCharArray();
         chars[5] ^= 0x6f59;
         GameCanvas.showMessage(StringDecoder.decrypt(chars, 30741 << 16 | 0x33bc));
         return;
      }
      char[] chars = "".toCharArray();
      chars[40] ^= 0xe9;
      // The question shows the trimmed text rather than the parsed number, so "007" appears as
      // typed while MoveAction receives 7.
      StringBuffer buffer = new StringBuffer(StringDecoder.decrypt(chars, 10219 << 16 | 0x3036)).append(this.fromField.getText().trim());
      char[] suffix = "".toCharArray();
      suffix[3] ^= 0x320d;
      GameCanvas.showQuestion(buffer.append(StringDecoder.decrypt(suffix, 23762 << 16 | 0x7d40)).toString(), new MoveAction(this, this.target, fromValue, toValue));
   }
}
