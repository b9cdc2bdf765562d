/*
 * When run, opens a dialog through the shared GameLogic for this button's slot, then makes that
 * GameLogic the screen overlay.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ButtonAction implements Action {
   /**
    * Slot handed to DialogResultAction for the dialog's result.
    */
   private final int slot;

   ButtonAction(final GridMenu gridMenu, final int slot) {
      this.slot = slot;
   }

   public final void execute() {
      final GameLogic game = GameScreen2.game;
      final int index = 4;
      char[] charArray = "".toCharArray();
      charArray[index] ^= '\u6d46';
      game.open(StringDecoder.decode(charArray, 24895 << 16 | 12718), new DialogResultAction(slot), 3, 10, true);
      final GameLogic game2 = GameScreen2.game;
      GameScreen2.overlay = game2;
   }
}
