/*
 * ConfirmAction passes this to GameMidlet.sendSms as the first callback; it shows a fixed text.
 */
package unnamed;

public final class ShowMessageAction implements Action {

   ShowMessageAction(ConfirmAction confirmaction) {
   }

   public final void execute() {
        char[] cs = "".toCharArray();
        cs[31] ^= 0x5c80;
        GameScreen2.showText(LayoutWorker.decodeString(cs, 18441 << 16 | 0x50be));
   }
}
