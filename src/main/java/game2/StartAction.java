/*
 * Clears the owner panel, has the shop select using the player's gold, then sets the panel's left
 * command to a StartConfirmAction tied to this action.
 */
package game2;

public final class StartAction implements Action {

   private Panel owner;

   StartAction(Panel owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.clear();
      // gold is cast to int before being passed.
      Game.hud.shop.selectItem((int)Game.hud.player.gold);
      char[] label = "".toCharArray();
      label[0] ^= 0x2399;
      this.owner.leftCommand = new Command2(TextDecoder.decryptString(label, 25596 << 16 | 0x5e9f), new StartConfirmAction(this));
   }
}
