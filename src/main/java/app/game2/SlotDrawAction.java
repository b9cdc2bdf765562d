/*
 * Shows an info popup for one grid slot: looks up the base item definition, joins its name,
 * detail, amount and a state label, each passed through Item3.mix, and hands the text to
 * BattleState.showInfo at the slot's grid position.
 */
package app.game2;

public final class SlotDrawAction implements Action {

  private BattleState state;

  private final ItemInfo itemInfo;

  private final int index;

  SlotDrawAction(BattleState state, ItemInfo itemInfo, int index) {
    this.state = state;
    this.itemInfo = itemInfo;
    this.index = index;
  }

  public final void run() {
    ItemInfo info = null;
    // Details come from the base definition found by baseId, not from the ItemInfo held here.
    info = Assets.findInfo(itemInfo.baseId);
    String text = info.name;
    final char[] chars = "".toCharArray();
    chars[0] ^= 0x6ddd;
    text = Item3.mix(text, AesWorker.decode(chars, 19140 << 16 | 0x12a1));
    final char[] chars1 = "".toCharArray();
    chars1[0] ^= 0x361f;
    text = new StringBuffer(String.valueOf(text)).append(Item3.mix(info.detail, AesWorker.decode(chars1,
        25485 << 16 | 0x1139))).toString();
    final char[] chars2 = "".toCharArray();
    chars2[2] ^= 0x3888;
    final char[] chars3 = "".toCharArray();
    chars3[0] ^= 0x49b8;
    String stateText;
    // State 0 selects one label; any other state selects the second.
    if (info.state == 0) {
      final char[] chars4 = "".toCharArray();
      chars4[1] ^= 0x5969;
      stateText = AesWorker.decode(chars4, 21511 << 16 | 0x6e16);
    } else {
      final char[] chars4 = "".toCharArray();
      chars4[1] ^= 0x4d8b;
      stateText = AesWorker.decode(chars4, 28667 << 16 | 0x42da);
    }
    final char[] chars5 = "".toCharArray();
    chars5[0] ^= 0x173;
    text = new StringBuffer(String.valueOf(text)).append(Item3.mix(new StringBuffer(AesWorker.decode(chars2,
        11452 << 16 | 0x7f2f)).append(info.amount).append(AesWorker.decode(chars3, 26953 << 16 | 0x1d91)).append(stateText).toString(),
        AesWorker.decode(chars5, 9403 << 16 | 0x34f4))).toString();
    // Slots are 18 pixels apart: with 5 columns, index 7 lands at (36, 18).
    BattleState.showInfo(state, text, index % state.columns * 18, index / state.columns * 18);
  }
}
