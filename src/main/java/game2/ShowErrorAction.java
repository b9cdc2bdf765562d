/*
 * Shows one fixed message through Game.showMessage; ConfirmActionTask passes this object to
 * sendSms as its second callback.
 */
package game2;

public final class ShowErrorAction implements Action {
    ShowErrorAction(ConfirmActionTask task) {
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[14] = (char)(chars[14] ^ 18721);
      Game.showMessage(StringCipherWorker.decryptString(chars, 30182 << 16 | 2455));
   }
}
