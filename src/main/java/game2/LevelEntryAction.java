/*
 * Takes a level number from the overlay's text input; a number no higher than the player's level
 * is recorded in Analytics with the owner panel's selected index, then the start dialog opens.
 */
package game2;

public final class LevelEntryAction implements Action {

   private Panel owner;

   LevelEntryAction(Panel owner) {
      this.owner = owner;
   }

   public final void run() {
      String text;
      // Empty input does nothing and shows no message.
      if ((text = Game.overlay.input.getText()).equals("")) {
         return;
      }

      try {
         int level;
         // A number above the player's level is refused with the current level placed between two
         // strings; e.g. level 5 and input 7 shows that message and records nothing.
         if ((level = Integer.parseInt(text)) > Game.hud.player.level) {
            char[] prefix = "".toCharArray();
            prefix[4] ^= 0x281d;
            StringBuffer buffer = new StringBuffer(StringDecoder.decryptString(prefix, 32393 << 16 | 0x7649)).append(Game.hud.player.level);
            char[] suffix = "".toCharArray();
            suffix[5] ^= 0x7905;
            Game.showMessage(buffer.append(StringDecoder.decryptString(suffix, 876 << 16 | 0x1c77)).toString());
            return;
         }

         Analytics.getInstance().recordLevel(this.owner.selectedIndex, level);
         Game.showStartDialog();
      } catch (Exception e) {
         char[] error = "".toCharArray();
         error[13] ^= 0x2ab6;
         Game.showMessage(StringDecoder.decryptString(error, 9591 << 16 | 0x373c));
      }

   }
}
