/*
 * Shows a fixed text dialog. ShowConfirmTask passes it as the second callback of its message send.
 */
package app.game2;

public final class ShowErrorMessageTask implements Action {
  
  ShowErrorMessageTask(ShowConfirmTask parent) { }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[14] ^= 0x4921;
    MainCanvas.showTextDialog(TextDecoder.decode(cs, 30182 << 16 | 0x997));
  }
}
