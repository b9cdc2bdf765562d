/*
 * Screen with two text inputs, one focused at a time: update swaps focus on key codes 2 or 8 and
 * points the detail screen's right command at the focused input's handler, then ticks both inputs
 * on every call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DualPanelScreen extends Widget {
   private final TextInput first;
   private final TextInput second;

   DualPanelScreen(GameScreen screen, TextInput first, TextInput second) {
      this.first = first;
      this.second = second;
   }

   public final void update() {
      // Either key toggles focus, so two presses return to the first input; whichever input ends
      // up focused supplies the right command.
      if(GameScreen2.consumeKey(2) || GameScreen2.consumeKey(8)) {
         if(this.first.focused) {
            this.first.focused = false;
            this.second.focused = true;
            DetailScreen.getInstance().rightCommand = this.second.handler;
         } else {
            this.first.focused = true;
            this.second.focused = false;
            DetailScreen.getInstance().rightCommand = this.first.handler;
         }
      }

      this.first.tick();
      this.second.tick();
   }

   public final void handleKey(int keyCode) {
      this.first.handleKey(keyCode);
      this.second.handleKey(keyCode);
   }

   public final void paint(Graphics graphics) {
      char[] firstLabel = "".toCharArray();
      firstLabel[1] ^= 0x5253;
      Configs.labelFont.drawString(graphics, CipherTableWorker.decryptString(firstLabel, 13055 << 16 | 0xd37), 10, 26, 0);
      char[] secondLabel = "".toCharArray();
      secondLabel[0] ^= 0x6acb;
      Configs.labelFont.drawString(graphics, CipherTableWorker.decryptString(secondLabel, 7760 << 16 | 0x285b), 10, 61, 0);
      this.first.paint(graphics);
      // The clip set here bounds only the second input to 140 by 100; the first input paints
      // before it is set.
      graphics.setClip(0, 0, 140, 100);
      this.second.paint(graphics);
   }
}
