/*
 * Asks for logout confirmation with a two-way choice whose text is a decoded prefix,
 * GridMenu.blankText and a decoded suffix; confirming runs LogoutConfirmAction, the other choice
 * CloseDialogAction.
 */
package unnamed;

public final class LogoutAction implements Action {
   final GridMenu owner;

   LogoutAction(GridMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      char[] prefixChars = "".toCharArray();
      prefixChars[4] ^= 1222;
      StringBuffer message = new StringBuffer(CipherTableWorker.decryptString(prefixChars, 23769 << 16 | 17429)).append(GridMenu.blankText);
      char[] suffixChars = "".toCharArray();
      suffixChars[16] ^= 7962;
      String text = message.append(CipherTableWorker.decryptString(suffixChars, 13353 << 16 | 15102)).toString();
      GameScreen2.showChoice(text, new LogoutConfirmAction(this), new CloseDialogAction());
   }
}
