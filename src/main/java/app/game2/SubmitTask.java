/*
 * Submits the slot, the name and the trimmed text of both toggles to the game session, then shows
 * a fixed confirmation dialog. Trimming drops leading and trailing whitespace, so "  abc " arrives
 * as "abc".
 */
package app.game2;

public final class SubmitTask implements Action {
  
  SubmitTask(GameScreen game, int slot,
	     String key, Toggle value1, Toggle value2) {
    this.game = game;
    this.slot = slot;
    this.name = key;
    this.field1 = value1;
    this.field2 = value2;
  }

  public final void execute() {
    this.game.session.submit(this.slot, this.name, this.field1.getText().trim(),
                             this.field2.getText().trim());
    char[] cs = "".toCharArray();
    cs[12] ^= 0x6c05;
    MainCanvas.showTextDialog(TextDecoder.decode(cs, 31988 << 16 | 0x7141));
  }

  private GameScreen game;
  private final int slot;
  private final String name;
  private final Toggle field1;
  private final Toggle field2;
}
