/*
 * When a timed effect exists, opens an 80 by 120 popup built from its name, decoded text and the
 * minutes left. Minutes left are durationMinutes minus the whole minutes elapsed since startTime,
 * which is in milliseconds. For example, a 30-minute effect started 12.5 minutes ago shows 30 - 12
 * = 18. With no timed effect nothing opens.
 */
package unnamed;

public final class ShowStatusAction
implements Action {
    private GridMenu game;

    ShowStatusAction(GridMenu gridMenu) {
        this.game = gridMenu;
    }

    public final void execute() {
        if (GridMenu.gameData.timedEffect != null) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x71ff;
            StringBuffer buffer = new StringBuffer(String.valueOf(Unit.joinWith(GridMenu.gameData.timedEffect.name, LayoutWorker.decodeString(cs, 11845 << 16 | 0x2384))));
            char[] cs1 = "".toCharArray();
            cs1[1] ^= 0x65dc;
            StringBuffer buffer1 = new StringBuffer(LayoutWorker.decodeString(cs1, 31033 << 16 | 0x6130)).append(GridMenu.gameData.timedEffect.durationMinutes - (System.currentTimeMillis() - GridMenu.gameData.timedEffect.startTime) / 60000L);
            char[] cs2 = "".toCharArray();
            cs2[1] ^= 0x12ec;
            String string = buffer1.append(LayoutWorker.decodeString(cs2, 13494 << 16 | 0x7b1a)).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x2893;
            GridMenu.callOpenPopup(this.game, buffer.append(Unit.joinWith(string, LayoutWorker.decodeString(cs3, 15396 << 16 | 0x24f3))).toString(), 80, 120);
        }
    }
}
