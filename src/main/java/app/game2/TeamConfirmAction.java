/*
 * Validates and submits the team: checks member counts, orders slot 2 first, gathers per-position
 * values from slotItems, sends both through ServerLink, then clears the slots and slotItems and
 * runs the panel's confirm action.
 */
package app.game2;

import java.util.Vector;

public final class TeamConfirmAction implements Action {

  private BattleState state;

  TeamConfirmAction(BattleState state) {
    this.state = state;
  }

  public final void run() {
    // Fewer than five members by countMembers(true) only shows a message and keeps the team.
    if (state.countMembers(true) < 5) {
      final char[] chars = "".toCharArray();
      chars[8] ^= 0x3a2d;
      MainCanvas.showMessage(AesWorker.decode(chars, 22390 << 16 | 0x1e92));
    } else {
      // A second count with false must reach requiredCount; the message includes that number.
      if (state.countMembers(false) < BattleState.requiredCount) {
        final char[] chars = "".toCharArray();
        chars[15] ^= 0x5645;
        final char[] chars1 = "".toCharArray();
        chars1[5] ^= 0x14fa;
        MainCanvas.showMessage(new StringBuffer(AesWorker.decode(chars, 26863 << 16 | 0x1ce1)).append(BattleState.requiredCount).append(AesWorker.decode(chars1,
            8455 << 16 | 0x7992)).toString());
        return;
      }
      final Vector members = new Vector();
      // Slot 2 goes first, so the sent list starts with it when set, followed by the others in
      // index order.
      if (BattleState.slots(state)[2] != null) {
        members.addElement(BattleState.slots(state)[2]);
      }
      for (int i = 0; i < BattleState.slots(state).length; i++) {
        if (i != 2) {
          if (BattleState.slots(state)[i] != null) {
            members.addElement(BattleState.slots(state)[i]);
          }
        }
      }
      // Six positions; any not named by a slot item stays 0, e.g. a lone name ending in 3 fills
      // only values[2].
      final byte[] values = new byte[6];
      for (int i = 0, size = state.slotItems.size(); i < size; i++) {
        final ItemSlot slot = (ItemSlot) state.slotItems.elementAt(i);
        final ItemInfo info = Assets.getInfo(slot.itemId);
        // the last character of the name gives the 1-based position
        values[Integer.parseInt(info.name.substring(info.name.length() - 1)) - 1] = (byte) slot.value;
      }
      ServerLink.getInstance().sendTeam(members, values);
      final char[] chars = "".toCharArray();
      chars[2] ^= 0x2103;
      MainCanvas.showAlert(AesWorker.decode(chars, 4400 << 16 | 0x3eef), false);
      for (int i = 0; i < BattleState.slots(state).length; i++) {
        BattleState.slots(state)[i] = null;
      }
      if (state.slotItems != null) {
        state.slotItems.removeAllElements();
      }
      state.panel.confirm.run();
    }
  }
}
