/*
 * Reactivates the HUD, tracks the toggle in Analytics, shows one of two messages, then flips
 * ActorState.soundEnabled and refreshes the menu.
 */
package game2;

public final class ToggleSoundAction implements Action {

   private Canvas2 menu;

   ToggleSoundAction(Canvas2 menu) {
      this.menu = menu;
   }

   public final void run() {
      Game.hud.activate();
      Analytics.getInstance().trackSound();
      String message;
      // The message is chosen from the state before the flip, so enabled picks the first string
      // and disabled the second.
      if (ActorState.soundEnabled) {
         char[] chars = "".toCharArray();
         chars[15] ^= 0x1bc4;
         message = TextDecoder.decryptString(chars, 17998 << 16 | 0xf8d);
      } else {
         char[] chars = "".toCharArray();
         chars[8] ^= 0x5b78;
         message = TextDecoder.decryptString(chars, 12135 << 16 | 0x5de3);
      }
      Game.showMessage(message);
      ActorState.soundEnabled = !ActorState.soundEnabled;
      this.menu.refresh();
   }
}
