/*
 * Shows a question prompt whose answer goes to a ShowHelpReply that holds this action.
 */
package game2;

public final class ShowHelpAction2 implements Action {
    ShowHelpAction2(Panel panel) {
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[9] ^= 0x3a6b;
        Game.showQuestion(StringDecoder.decrypt(chars, 18203 << 16 | 0x5a2f), new ShowHelpReply(this));
    }
}
