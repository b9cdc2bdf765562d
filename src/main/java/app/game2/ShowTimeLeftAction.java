/*
 * Shows the active event's title and its minutes remaining as one message at (80, 120). Nothing is
 * shown when no event is active.
 */
package app.game2;

public final class ShowTimeLeftAction implements Action {
    private BattleScreen owner;

    ShowTimeLeftAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (BattleScreen.player.activeEvent != null) {
            BattleScreen bs = this.owner;
            String first = BattleScreen.player.activeEvent.title;
            char[] msg1 = "".toCharArray();
            msg1[0] ^= 0x6445;
            StringBuffer sb = new StringBuffer(String.valueOf(Item3.format(first, CharDecoder.decryptChars(msg1, 1177 << 16 | 0x5d71))));
            char[] msg2 = "".toCharArray();
            msg2[1] ^= 0x126d;
            // remaining minutes
            long timeLeft = BattleScreen.player.activeEvent.duration
                    - (System.currentTimeMillis() - BattleScreen.player.activeEvent.startTime) / 60000L;
            StringBuffer sb2 = new StringBuffer(CharDecoder.decryptChars(msg2, 21797 << 16 | 0x55bf)).append(timeLeft);
            char[] msg3 = "".toCharArray();
            msg3[4] ^= 0x2d76;
            String timeText = sb2.append(CharDecoder.decryptChars(msg3, 11181 << 16 | 0x12ad)).toString();
            char[] msg4 = "".toCharArray();
            msg4[0] ^= 0x5e64;
            BattleScreen.showMessage(bs, sb.append(Item3.format(timeText, CharDecoder.decryptChars(msg4, 20338 << 16 | 0x7de9))).toString(), 80, 120);
        }
    }
}
