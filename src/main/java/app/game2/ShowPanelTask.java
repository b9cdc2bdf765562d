/*
 * Shows the game world panel with a text and a callback task, then makes it the current overlay.
 * The values 0, 50 and false go to show unchanged.
 */
package app.game2;

public final class ShowPanelTask implements Action {
  final BuildMenuTask owner;

  ShowPanelTask(BuildMenuTask parent) {
    this.owner = parent;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[1] ^= 0x4521;
    MainCanvas.gameWorld.show(TextDecoder.decode(cs, 15622 << 16 | 0x1521),
        new PanelCallbackTask(this),
        0, 50, false);
    MainCanvas.overlay = MainCanvas.gameWorld;
  }
}
