/*
 * Charges the player the cost from the entry's battle state and tells the server which payment was
 * made. When gold falls short, it shows a dialog instead.
 */
package app.game2;

public final class PayCostAction implements Action {
   private ConnectCommand entry;

   PayCostAction(ConnectCommand entry) {
      this.entry = entry;
   }

   public final void perform() {
      // Gold equal to the cost is enough; the check fails only when gold is strictly lower.
      if(MainCanvas.menuScreen.player.gold < this.entry.screen.cost) {
         char[] chars = "".toCharArray();
         chars[2] = (char)(chars[2] ^ '\u7c32');
         MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 28006 << 16 | 30262));
      } else {
         MainCanvas.menuScreen.player.gold -= (long)this.entry.screen.cost;
         // Mode 21 pays with coins and any other mode pays with gems, one unit each.
         if(BattleState.modes[BattleState.modeIndex] == 21) {
            ServerLink.instance().payWithCoins(1);
         } else {
            ServerLink.instance().payWithGems(1);
         }

         MainCanvas.showNotice();
      }
   }
}
