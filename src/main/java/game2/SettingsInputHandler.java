package game2;

public final class SettingsInputHandler implements Action {
   final SettingsEditPrompt prompt;
   private final Item3 item;

   SettingsInputHandler(SettingsEditPrompt prompt, Item3 item) {
      this.prompt = prompt;
      this.item = item;
   }

   public final void execute() {
      try {
         String text = GameCanvas.overlay.input.getText();
         int value = Integer.parseInt(text);
         GameCanvas.closeDialog();
         if (value < 0 || value <= this.item.lowerBound || value >= this.item.upperBound) {
            char[] cs = "".toCharArray();
            cs[9] ^= 0x63e1;
            StringBuffer message = (new StringBuffer(StringDecoder.decode(cs, 21114 << 16 | 0x78d))).append(this.item.lowerBound);
            char[] cs1 = "".toCharArray();
            cs1[10] ^= 0x6932;
            GameCanvas.showMessage(message.append(StringDecoder.decode(cs1, 19894 << 16 | 0x69ad)).append(this.item.upperBound).toString());
            return;
         }

         char[] cs = "".toCharArray();
         cs[1] ^= 0x72a0;
         StringBuffer question = (new StringBuffer(StringDecoder.decode(cs, 645 << 16 | 0x22f7))).append(this.item.getTemplate().name);
         char[] cs1 = "".toCharArray();
         cs1[1] ^= 0x4ef0;
         question = question.append(StringDecoder.decode(cs1, 6145 << 16 | 0x708a)).append(value);
         char[] cs2 = "".toCharArray();
         cs2[2] ^= 0x492;
         GameCanvas.showQuestion(question.append(StringDecoder.decode(cs2, 31363 << 16 | 0x7620)).toString(), new SettingsConfirmAction(this, value));
      } catch (Exception e) {
         GameCanvas.closeDialog();
         char[] cs = "".toCharArray();
         cs[18] ^= 0x75ed;
         GameCanvas.showMessage(StringDecoder.decode(cs, 30895 << 16 | 0x105));
      }
   }
}
