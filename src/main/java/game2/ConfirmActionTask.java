/*
 * Sends an SMS through GameMidlet.sendSms. The recipient argument is title, and the body is a
 * fixed string from CipherTableWorker followed by message. ShowNoticeAction and ShowErrorAction
 * are passed as the two callbacks.
 */
package game2;

import app.game.GameMidlet;

public final class ConfirmActionTask implements Action {
   private final String title;
   private final String message;

   ConfirmActionTask(Player player, String title, String message) {
      this.title = title;
      this.message = message;
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[3] = (char)(chars[3] ^ 31630);
      GameMidlet.sendSms(
         this.title,
         new StringBuffer(CipherTableWorker.decrypt(chars, 11149 << 16 | 8648)).append(this.message).toString(),
         new ShowNoticeAction(this),
         new ShowErrorAction(this)
      );
   }
}
