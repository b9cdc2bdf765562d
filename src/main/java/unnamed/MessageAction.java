/*
 * Shows a text message that puts the stored chat message and the main menu's name field between
 * three fixed fragments.
 */
package unnamed;

public final class MessageAction implements Action {

    private final String text;

    /**
     * The screen argument is not kept; only the message text is stored.
     */
    MessageAction(MessageHandler screen, String chatMessage) {
        this.text = chatMessage;
    }

    @Override
    public final void execute() {
        char[] cs = "".toCharArray();
        cs[9] ^= 0x1e03;
        StringBuffer buffer = new StringBuffer(CipherWorker.decodeString(cs, 19444 << 16 | 0x3e1c)).append(this.text);
        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0xe9f;
        // The name field is read when the action runs, not when it is built, so later edits
        // appear.
        StringBuffer buffer1 = buffer.append(CipherWorker.decodeString(cs1, 23864 << 16 | 0x1c55)).append(GameScreen2.mainMenu.nameField.getText());
        char[] cs2 = "".toCharArray();
        cs2[45] ^= 0xa56;
        GameScreen2.showText(buffer1.append(CipherWorker.decodeString(cs2, 17910 << 16 | 0x3144)).toString());
    }
}
