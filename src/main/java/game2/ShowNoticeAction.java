/*
 * Shows one fixed message through Game.showMessage; ConfirmActionTask passes this object to
 * sendSms as its first callback.
 */
package game2;

public final class ShowNoticeAction implements Action {
    ShowNoticeAction(ConfirmActionTask task) {
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[31] = (char)(chars[31] ^ 23680);
      Game.showMessage(CipherWorker.decryptString(chars, 18441 << 16 | 20670));
   }
}
