/*
 * Flushes analytics and clears the player's busy flag and the overlay. It then gives the battle
 * state a left button with an empty label and a labelled right button, each bound to a task with
 * this as parent.
 */
package app.game2;

public final class ShowMainMenuTask implements Action {
  
  ShowMainMenuTask(ConfirmDialogTask parent) { }

  public final void execute() {
    
    Analytics.getInstance().flush();
    MainCanvas.menuScreen.player.busy = false;
    MainCanvas.clearOverlay();
    BattleState.getInstance().leftButton = new Command2("", new LeftButtonTask(this));
    char[] cs = "".toCharArray();
    cs[3] ^= 0x1627;
    BattleState.getInstance().rightButton = new Command2(TextDecoder.decode(cs, 6276 << 16 | 0x6174),
                              new RightButtonTask(this));
  }
}
