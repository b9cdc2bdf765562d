/*
 * Shows an info popup for one session slot at its 18-pixel grid position, with each text piece
 * passed through Item3.mix, and does nothing when the title is empty.
 */
package app.game2;

public final class SlotInfoDrawAction implements Action {

  private BattleState state;

  private final Session session;

  private final int index;

  SlotInfoDrawAction(BattleState state, Session session, int index) {
    this.state = state;
    this.session = session;
    this.index = index;
  }

  public final void run() {
    if (!session.title.equals("")) {
      // Mode 0 shows the name with the level, followed by the title.
      if (session.mode == 0) {
        final BattleState current = state;
        final char[] chars = "".toCharArray();
        chars[2] ^= 0x4e65;
        final char[] chars1 = "".toCharArray();
        chars1[0] ^= 0x3b5a;
        final char[] chars2 = "".toCharArray();
        chars2[0] ^= 0x4a22;
        // Name and level are concatenated, then mixed with one piece and followed by the mixed
        // title.
        BattleState.showInfo(current, Item3.mix(new StringBuffer(String.valueOf(session.name)).append(KeyThread.decode(chars,
            11668 << 16 | 0x2ce7)).append(session.level).toString(), KeyThread.decode(chars1,
                4210 << 16 | 0x49da)) + Item3.mix(session.title, KeyThread.decode(chars2,
                    10196 << 16 | 0x62a8)), index % state.columns * 18, index / state.columns * 18);
      } else {
        // Remaining minutes are duration minus whole elapsed minutes, e.g. duration 90 started
        // 1,830,000 ms ago gives 90 - 30 = 60, since the partial minute is truncated.
        final long remaining = session.duration
            - (System.currentTimeMillis() - session.startTime) / 60000L;
        final BattleState current = state;
        final char[] chars = "".toCharArray();
        chars[0] ^= 0x223e;
        final char[] chars1 = "".toCharArray();
        chars1[0] ^= 0x1cb6;
        final char[] chars2 = "".toCharArray();
        chars2[2] ^= 0x3735;
        final char[] chars3 = "".toCharArray();
        chars3[1] ^= 0x3f47;
        final char[] chars4 = "".toCharArray();
        chars4[0] ^= 0x2286;
        // Other modes show the name, the title, and the remaining minutes between two fixed text
        // pieces.
        BattleState.showInfo(current, Item3.mix(session.name,
            KeyThread.decode(chars, 26625 << 16 | 0x3fb1)) + Item3.mix(session.title,
                KeyThread.decode(chars1, 22179 << 16 | 0x40d1)) + Item3.mix(new StringBuffer(KeyThread.decode(chars2,
                    12573 << 16 | 0x71cf)).append(remaining).append(KeyThread.decode(chars3,
                        30636 << 16 | 0x67da)).toString(), KeyThread.decode(chars4,
                            21407 << 16 | 0x3e06)), index % state.columns * 18, index / state.columns * 18);
      }
    }
  }
}
