/*
 * Action that sends an SMS to the stored number, with a fixed prefix before the stored text, and
 * passes one callback action for each outcome.
 */
package unnamed;

import game.GameMidlet;

public final class ConfirmAction implements Action {

   private final String phoneNumber;
   private final String messageText;

   ConfirmAction(GameScreen gamescreen, String s, String s1) {
        phoneNumber = s;
        messageText = s1;
   }

   public final void execute() {
        char[] cs = "".toCharArray();
        cs[3] ^= 0x7b8e;
        GameMidlet.sendSms(phoneNumber, (new StringBuffer(LayoutWorker.decodeString(cs, 11149 << 16 | 0x21c8))).append(messageText).toString(), new ShowMessageAction(this), new ShowErrorAction(this));
   }
}
