/*
 * Asks a question only when the player has an account whose session is set, passing this action
 * and that account to a Callback; otherwise it does nothing.
 */
package game2;

public final class ShowDialogAction2
  implements Action
{
  final Player player;

  ShowDialogAction2(Player player)
  {
    this.player = player;
  }

  public final void execute()
  {
    Account account;
    if ((this.player.account != null) && ((account = (Account)this.player.account).session != null)) {
      char[] questionChars = "".toCharArray();
      questionChars[2] ^= 0x2ED7;
      GameCanvas.showQuestion(CipherWorker.decryptString(questionChars, 17084 << 16 | 0x1A36), new Callback(this, account));
    }
  }
}
