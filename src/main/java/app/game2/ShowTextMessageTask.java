/*
 * Shows a fixed text dialog. ShowConfirmTask passes it as the first callback of its message send.
 */
package app.game2;

public final class ShowTextMessageTask implements Action {
  
  ShowTextMessageTask(ShowConfirmTask parent) { }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[31] ^= 0x5c80;
    MainCanvas.showTextDialog(StringDecoder.decode(cs, 18441 << 16 | 0x50be));
  }
}
