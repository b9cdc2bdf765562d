/*
 * Parses the number typed into GameScreen2.game's input and clears the overlay. It then either
 * shows the unit's allowed range or asks for confirmation through a SettingsConfirmAction holding
 * the value. Non-numeric input also clears the overlay and shows an error text.
 */
package unnamed;

public final class SettingsInputHandler implements Action {
   final SettingsEditPrompt prompt;
   final Unit item;

   SettingsInputHandler(SettingsEditPrompt prompt, Unit item) {
      this.prompt = prompt;
      this.item = item;
   }

   public final void execute() {
      try {
         String text = GameScreen2.game.input.getText();
         int value = Integer.parseInt(text);
         // The overlay is cleared before any range check, so both outcomes below run with the
         // input gone.
         GameScreen2.clearOverlay();
         // Bounds are exclusive: minValue 0 and maxValue 5 accept only 1 to 4; a negative value is
         // refused whatever minValue is.
         if (value < 0 || value <= this.item.minValue || value >= this.item.maxValue) {
            char[] cs = "".toCharArray();
            cs[9] ^= 0x63e1;
            StringBuffer message = (new StringBuffer(LayoutWorker.decodeString(cs, 21114 << 16 | 0x78d))).append(this.item.minValue);
            char[] cs1 = "".toCharArray();
            cs1[10] ^= 0x6932;
            GameScreen2.showText(message.append(LayoutWorker.decodeString(cs1, 19894 << 16 | 0x69ad)).append(this.item.maxValue).toString());
            return;
         }

         char[] cs = "".toCharArray();
         cs[1] ^= 0x72a0;
         // The question joins a prefix, the template's label, a middle part, the value and a
         // suffix.
         StringBuffer question = (new StringBuffer(LayoutWorker.decodeString(cs, 645 << 16 | 0x22f7))).append(this.item.getTemplate().label);
         char[] cs1 = "".toCharArray();
         cs1[1] ^= 0x4ef0;
         question = question.append(LayoutWorker.decodeString(cs1, 6145 << 16 | 0x708a)).append(value);
         char[] cs2 = "".toCharArray();
         cs2[2] ^= 0x492;
         GameScreen2.showAction(question.append(LayoutWorker.decodeString(cs2, 31363 << 16 | 0x7620)).toString(), new SettingsConfirmAction(this, value));
      } catch (Exception e) {
         GameScreen2.clearOverlay();
         char[] cs = "".toCharArray();
         cs[18] ^= 0x75ed;
         GameScreen2.showText(LayoutWorker.decodeString(cs, 30895 << 16 | 0x105));
      }
   }
}
