/*
 * When Panel.info has a timer, shows a panel message made of the formatted timer label followed by
 * a formatted line with the whole minutes left. Without a timer, nothing is shown.
 */
package app.game2;

public final class ShowTimerAction implements Action {
    private Panel panel;

    ShowTimerAction(Panel panel) {
        this.panel = panel;

    }

    public final void run() {
        if (Panel.info.timer != null) {
            Panel target = this.panel;
            String label = Panel.info.timer.label;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x71ff;
            StringBuffer buffer = new StringBuffer(String.valueOf(TextUtil.format(label, KeyThread.decryptChars(cs, 11845 << 16 | 0x2384))));
            char[] cs1 = "".toCharArray();
            cs1[1] ^= 0x65dc;
            // Minutes left are the timer's minutes minus the whole minutes elapsed since
            // startTime. A 30-minute timer started 12.5 minutes ago gives 30 - 12 = 18; the value
            // goes negative once the time has run out.
            StringBuffer remainingBuffer = new StringBuffer(KeyThread.decryptChars(cs1, 31033 << 16 | 0x6130)).append(Panel.info.timer.minutes - (System.currentTimeMillis() - Panel.info.timer.startTime) / 60000L);
            char[] cs2 = "".toCharArray();
            cs2[1] ^= 0x12ec;
            String remaining = remainingBuffer.append(KeyThread.decryptChars(cs2, 13494 << 16 | 0x7b1a)).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x2893;
            Panel.showMessage(target, buffer.append(TextUtil.format(remaining, KeyThread.decryptChars(cs3, 15396 << 16 | 0x24f3))).toString(), 80, 120);
        }
    }
}
