/*
 * Opens a confirm dialog: accepting shows the main menu and declining runs DeclineTask. The game
 * argument is not stored.
 */
package app.game2;

public final class ConfirmDialogTask implements Action {
  
  ConfirmDialogTask(GameScreen game) { }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[8] ^= 0x407f;
    MainCanvas.showConfirmDialog(CharDecoder.decode(cs, 23116 << 16 | 0x2643),
        new ShowMainMenuTask(this), new DeclineTask(this));
  }
}
