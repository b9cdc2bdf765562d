/*
 * Shows a choice dialog listing the owning server screen's choices, with RetryTask and DismissTask
 * as the two outcomes, each given this task as parent.
 */
package app.game2;

public final class ConnectTask implements Action {
  final ServerListScreen owner;

  ConnectTask(ServerListScreen parent) {
    this.owner = parent;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[2] ^= 0x6c4f;
    MainCanvas.showChoiceDialog(
        StringDecoder.decode(cs, 4552 << 16 | 0x7e0e), this.owner.choices,
        new RetryTask(this), new DismissTask(this));
  }
}
