/*
 * When the screen holds an Account whose name is set, shows a confirmation dialog with a Callback
 * built from this action and that account; otherwise does nothing.
 */
package app.game2;

public final class ConfirmDialogAction implements Action {

  final GameScreen screen;

  ConfirmDialogAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    if (screen.account != null) {
      final Account account = (Account) screen.account;
      if (account.name != null) {
        final char[] chars = "".toCharArray();
        chars[2] ^= 0x2ed7;
        MainCanvas.showConfirm(KeyThread.decode(chars, 17084 << 16
            | 0x1a36), new Callback(this, account));
      }
    }
  }
}
