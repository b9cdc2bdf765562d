/*
 * Places an item into the team slots after checking it: a rejected item shows a message, and the
 * screen refreshes in every case.
 */
package app.game2;

public final class SlotPlaceAction implements Action {

  private BattleState state;

  private final Item3 item;

  SlotPlaceAction(BattleState state, Item3 item) {
    this.state = state;
    this.item = item;
  }

  public final void run() {
    // Level must be at least 30 and within 5 of baseLevel, e.g. baseLevel 40 allows 35..45, and
    // kind must match.
    if (item.level < 30 || item.level > BattleState.baseLevel + 5 ||
         item.level < BattleState.baseLevel - 5 || item.kind != BattleState.requiredKind) {
      final char[] chars = "".toCharArray();
      chars[33] ^= 0x2ac0;
      MainCanvas.showMessage(KeyThread.decode(chars, 29010 << 16 | 0x5e23));
    } else if (BattleState.slots(state)[2] != null) {
      for (int i = 0; i < BattleState.slots(state).length; i++) {
        if (BattleState.slots(state)[i] == null) {
          BattleState.slots(state)[i] = item;
          state.candidates.removeElement(item);
          break;
        }
      }
    } else if (BattleState.leaderSide == item.side) {
      // Slot 2 is filled first, and only by an item on the leader's side; until then other items
      // are not placed.
      BattleState.slots(state)[2] = item;
      state.candidates.removeElement(item);
    }
    state.refresh(1);
  }
}
