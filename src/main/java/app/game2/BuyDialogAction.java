/*
 * An action that shows a text dialog and stops when the battle state holds fewer than three
 * armies. With three or more armies it builds a message around the state's formatted cost and
 * shows it as a link dialog. The link of that dialog runs a ClearListAction built from this
 * action.
 */
package app.game2;

public final class BuyDialogAction implements Action {
   final BattleState screen;

   BuyDialogAction(BattleState screen) {
      this.screen = screen;
   }

   public final void perform() {
      char[] chars;
      // With fewer than three armies, nothing changes except the dialog shown.
      if(this.screen.armies.size() < 3) {
         chars = "".toCharArray();
         chars[14] = (char)(chars[14] ^ '\u2b18');
         MainCanvas.showTextDialog(AesWorker.decryptString(chars, 29373 << 16 | 19201));
      } else {
         chars = "".toCharArray();
         chars[7] = (char)(chars[7] ^ '\u62ce');
         StringBuffer message;
         (message = new StringBuffer(AesWorker.decryptString(chars, 7394 << 16 | 15319))).append(MainCanvas.formatNumber((long)this.screen.cost));
         chars = "".toCharArray();
         chars[2] = (char)(chars[2] ^ '\u7ae0');
         message.append(AesWorker.decryptString(chars, 15265 << 16 | 27082));
         MainCanvas.showLinkDialog(message.toString(), new ClearListAction(this));
      }
   }
}
