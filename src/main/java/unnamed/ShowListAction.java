/*
 * Opens the game's input overlay with an IndexInputCommand for the chosen unit, then sets the game
 * as GameScreen2.overlay.
 */
package unnamed;

public final class ShowListAction implements Action {
  final ItemActionMenu owner;
  private final Unit unit;

  ShowListAction(ItemActionMenu owner, Unit unit) {
    this.owner = owner;
    this.unit = unit;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[4] ^= 0x207b;
    GameScreen2.game.open(LayoutWorker.decodeString(cs, 8477 << 16 | 0x138a), new IndexInputCommand(this, unit), 3, 10, true);
    GameScreen2.overlay = GameScreen2.game;
  }
}
