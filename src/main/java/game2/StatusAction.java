/*
 * When the player has a status, shows on the panel at (80, 120) a text combining the status label
 * with the minutes it has left.
 */
package game2;

public final class StatusAction implements Action {
    private Panel screen;

    StatusAction(Panel screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Nothing is shown without a status. Remaining minutes are durationMinutes minus whole
        // minutes since startTime (milliseconds / 60000, truncated): 30 minutes with 125000 ms
        // elapsed shows 28, and past expiry the figure goes negative.
        if (Panel.player.status != null) {
            char[] labelChars = "".toCharArray();
            labelChars[0] ^= 0x71ff;
            StringBuffer buffer = new StringBuffer(String.valueOf(Item3.format(Panel.player.status.label, CipherWorker.decryptString(labelChars, 11845 << 16 | 0x2384))));
            char[] prefixChars = "".toCharArray();
            prefixChars[1] ^= 0x65dc;
            // minutes left of the status duration
            StringBuffer timeBuffer = new StringBuffer(CipherWorker.decryptString(prefixChars, 31033 << 16 | 0x6130))
                    .append(Panel.player.status.durationMinutes - (System.currentTimeMillis() - Panel.player.status.startTime) / 60000L);
            char[] suffixChars = "".toCharArray();
            suffixChars[1] ^= 0x12ec;
            String timeText = timeBuffer.append(CipherWorker.decryptString(suffixChars, 13494 << 16 | 0x7b1a)).toString();
            char[] formatChars = "".toCharArray();
            formatChars[0] ^= 0x2893;
            Panel.showText(screen, buffer.append(Item3.format(timeText, CipherWorker.decryptString(formatChars, 15396 << 16 | 0x24f3))).toString(), 80, 120);
        }
    }
}
