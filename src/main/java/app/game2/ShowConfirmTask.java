/*
 * Sends the subject and a fixed prefix plus the message through GameMidlet.sendMessageAsync. It
 * passes one task that shows a text dialog and one that shows an error dialog, as the two
 * callbacks. The game argument is unused.
 */
package app.game2;

import c.game.GameMidlet;

public final class ShowConfirmTask implements Action {
  
  ShowConfirmTask(GameScreen game, String subject, String message) {
    this.subject = subject;
    this.message = message;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[3] ^= 0x7b8e;
    GameMidlet.sendMessageAsync(this.subject,
        CharDecoder.decode(cs, 11149 << 16 | 0x21c8) + this.message,
        new ShowTextMessageTask(this),
        new ShowErrorMessageTask(this));
  }

  private final String subject;
  private final String message;
}
