/*
 * Activates the entry under the battle cursor with the stored flag when Actor3.counts holds a
 * positive value at that cursor; otherwise it shows a dialog.
 */
package app.game2;

public final class UseItemAction3 implements Action {
   private BattleState screen;
   private final boolean flag;

   UseItemAction3(BattleState screen, boolean flag) {
      this.screen = screen;
      this.flag = flag;
   }

   public final void perform() {
      if(Actor3.counts[this.screen.cursor] > 0) {
         this.screen.activate(this.screen.cursor, this.flag);
      } else {
         char[] chars = "".toCharArray();
         chars[1] = (char)(chars[1] ^ '\u20b1');
         MainCanvas.showTextDialog(StringDecoder.decryptChars(chars, 643 << 16 | 16108));
      }
   }
}
