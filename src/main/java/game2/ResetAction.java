/*
 * Resets Analytics, sets the player's selected slot to -1, reactivates the HUD, refreshes the menu
 * and shows a message.
 */
package game2;

public final class ResetAction implements Action {

   private Canvas2 menu;

   ResetAction(Canvas2 menu) {
      this.menu = menu;
   }

   public final void run() {
      Analytics.getInstance().reset();
      Game.hud.player.selectedSlot = -1;
      Game.hud.activate();
      this.menu.refresh();
      char[] message = "".toCharArray();
      message[5] ^= 0x4519;
      Game.showMessage(MessageDecoder.decrypt(message, 17676 << 16 | 0xd03));
   }
}
