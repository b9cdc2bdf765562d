/*
 * Shows a choice dialog with a fixed question; ResumeMenuAction handles one answer and
 * CallbackThree the other.
 */
package game2;

public final class ShowDialogAction implements Action {
    ShowDialogAction(Player player) {
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[8] = (char)(chars[8] ^ 16511);
      Game.showChoice(
         CipherTableWorker.decrypt(chars, 23116 << 16 | 9795),
         new ResumeMenuAction(this),
         new CallbackThree(this)
      );
   }
}
