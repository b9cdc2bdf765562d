/*
 * Shows an action dialog with a decoded prompt and an ExitConfirmAction built from this instance;
 * the menu argument is not stored.
 */
package unnamed;

public final class ExitPrompt implements Action {

   ExitPrompt(GridMenu menu) {
   }

   public final void execute() {
      char[] chars = "".toCharArray();
      chars[9] ^= 14955;
      String text = CipherWorker.decodeString(chars, 18203 << 16 | 23087);
      GameScreen2.showAction(text, new ExitConfirmAction(this));
   }
}
