/*
 * ConfirmAction passes this to GameMidlet.sendSms as the second callback; it shows a fixed text.
 */
package unnamed;

public final class ShowErrorAction implements Action {

   ShowErrorAction(ConfirmAction confirmaction) {
   }

   public final void execute() {
        char[] cs = "".toCharArray();
        cs[14] ^= 0x4921;
        GameScreen2.showText(LayoutWorker.decodeString(cs, 30182 << 16 | 0x997));
   }
}
