/*
 * Combines two TextField2 inputs into one widget and moves focus between them. update swaps the
 * focused flags on key 2 or 8, points the HUD's right command at the newly focused field, then
 * ticks both fields. onKey hands every key to both fields. draw writes two strings from
 * CipherTableWorker.decrypt at x 10, then draws both fields.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class DualPanel extends Widget {
   private final TextField2 first;
   private final TextField2 second;

   DualPanel(TextField2 first, TextField2 second) {
      super();
      this.first = first;
      this.second = second;
   }

   public final void update() {
      // keys 2 and 8 move the focus to the other field
      if (GameCanvas.consumeKeyPress(2) || GameCanvas.consumeKeyPress(8)) {
         // If the first field is unfocused, even when neither field is, the else branch focuses
         // it. Because of the ||, a key 2 press leaves key 8 unconsumed this tick.
         if (this.first.focused) {
            this.first.focused = false;
            this.second.focused = true;
            GameContext.getHud().rightCommand = this.second.command;
         } else {
            this.first.focused = true;
            this.second.focused = false;
            GameContext.getHud().rightCommand = this.first.command;
         }
      }

      this.first.tick();
      this.second.tick();
   }

   public final void onKey(int keyCode) {
      this.first.onKey(keyCode);
      this.second.onKey(keyCode);
   }

   public final void draw(Graphics graphics) {
      char[] firstLabel = "".toCharArray();
      firstLabel[0] ^= 0x123;
      FontSet.regular.drawText(graphics, CipherTableWorker.decrypt(firstLabel, 24621 << 16 | 0x78fc), 10, 26, 0);
      char[] secondLabel = "".toCharArray();
      secondLabel[6] ^= 0x75f3;
      FontSet.regular.drawText(graphics, CipherTableWorker.decrypt(secondLabel, 25633 << 16 | 0x46e3), 10, 61, 0);
      this.first.draw(graphics);
      // This clip is still set on the Graphics after draw returns, so later drawing is held to 140
      // by 100.
      graphics.setClip(0, 0, 140, 100);
      this.second.draw(graphics);
   }
}
