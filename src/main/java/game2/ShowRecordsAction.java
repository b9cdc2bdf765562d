/*
 * Shows a question prompt whose answer goes to a ShowRecordsReply that holds this action.
 */
package game2;

public final class ShowRecordsAction implements Action {
    ShowRecordsAction(Panel panel) {
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[6] ^= 0x55b7;
        Game.showQuestion(MessageDecoder.decode(chars, 15800 << 16 | 0x4d7d), new ShowRecordsReply(this));
    }
}
