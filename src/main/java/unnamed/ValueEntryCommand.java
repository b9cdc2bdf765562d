/*
 * Action that reads the number the player typed and checks it against the item's bounds. An
 * out-of-range value shows an error text naming both bounds. An accepted value leads to a
 * confirmation question that carries it to an IndexConfirmAction. Any exception along the way
 * closes the overlay and shows a fixed error text.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ValueEntryCommand implements Action {
   final ShowDetailAction prompt;
   final Unit item;

   ValueEntryCommand(ShowDetailAction prompt, Unit item) {
      this.prompt = prompt;
      this.item = item;
   }

   public final void execute() {
      try {
         String text = GameScreen2.game.input.getText();
         int value = Integer.parseInt(text);
         // The overlay is cleared here only after parsing succeeds. A parse failure clears it in
         // the catch block instead.
         GameScreen2.clearOverlay();
         // Both bounds are exclusive. With minValue 1 and maxValue 10, only 2 through 9 pass.
         if (value < 0 || value <= this.item.minValue || value >= this.item.maxValue) {
            char[] cs = "".toCharArray();
            cs[12] ^= 0x235f;
            StringBuffer message = (new StringBuffer(StringDecoder.decode(cs, 7720 << 16 | 0x63a8))).append(this.item.minValue);
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x4e1c;
            GameScreen2.showText(message.append(StringDecoder.decode(cs1, 25596 << 16 | 0x1c44)).append(this.item.maxValue).toString());
            return;
         }

         char[] cs = "".toCharArray();
         cs[14] ^= 0x17c2;
         StringBuffer question = (new StringBuffer(StringDecoder.decode(cs, 18921 << 16 | 0x6537))).append(this.item.getTemplate().label);
         char[] cs1 = "".toCharArray();
         cs1[7] ^= 0x5f3d;
         question = question.append(StringDecoder.decode(cs1, 5904 << 16 | 0x4257)).append(value);
         char[] cs2 = "".toCharArray();
         cs2[2] ^= 0x7304;
         // The question is built from the template label and the value, and the confirmation
         // action receives this command and the parsed value.
         GameScreen2.showAction(question.append(StringDecoder.decode(cs2, 7539 << 16 | 0x79e6)).toString(), new IndexConfirmAction(this, value));
      } catch (Exception e) {
         GameScreen2.clearOverlay();
         char[] cs = "".toCharArray();
         cs[12] ^= 0x5e5a;
         GameScreen2.showText(StringDecoder.decode(cs, 32126 << 16 | 0x40b3));
      }
   }
}
