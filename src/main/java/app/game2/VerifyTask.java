/*
 * Checks code against a fixed string. On a match, the value is applied to the game. Otherwise a
 * confirm dialog offers to open the code as a link through OpenLinkTask, with CancelVerifyTask as
 * the other choice.
 */
package app.game2;

public final class VerifyTask implements Action {

  VerifyTask(GameScreen game, String code, String value) {
    this.game = game;
    this.code = code;
    this.value = value;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[0] ^= 0x3e55;
    // code must be non-null, and the comparison is case-sensitive.
    if (!this.code.equals(TextDecoder.decode(cs, 2823 << 16 | 0x2153))) {
      char[] cs1 = "".toCharArray();
      cs1[33] ^= 0x6049;
      MainCanvas.showConfirmDialog(
          TextDecoder.decode(cs1, 28904 << 16 | 0x363c),
          new OpenLinkTask(this, this.code),
          new CancelVerifyTask(this));
    } else {
      this.game.applyValue(this.value);
    }
  }

  private GameScreen game;
  private final String code;
  private final String value;
}
