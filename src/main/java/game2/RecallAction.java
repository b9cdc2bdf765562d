/*
 * Refuses with a message until 180000 ms, three minutes, have passed since the player's
 * lastRecallTime; after that it applies the pending reward to the HUD and zeroes it.
 */
package game2;

public final class RecallAction implements Action {

   RecallAction(InventoryPanel panel) {
   }

   public final void run() {
      if (System.currentTimeMillis() - Game.hud.player.lastRecallTime < 180000L) {
         char[] message = "".toCharArray();
         message[31] ^= 0x3bef;
         Game.showMessage(MessageDecoder.decrypt(message, 23609 << 16 | 0x75f9));
         return;
      }

      Game.hud.applyReward((int)Game.hud.player.pendingReward);
      Game.hud.player.pendingReward = 0;
   }
}
