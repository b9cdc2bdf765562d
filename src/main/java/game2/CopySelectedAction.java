/*
 * Runs when the overlay dialog opened by OpenSettingsAction is confirmed. If the overlay's input
 * text is non-empty, it shows a decoded message and sends the text through ActionSender with
 * arguments 0 and 0. Empty input does nothing.
 */
package game2;

public final class CopySelectedAction implements Action {

    CopySelectedAction(OpenSettingsAction parent) {
    }

    public final void execute() {
        final String text;
        if (!(text = Game.overlay.input.getText())
                .equals(
                        ""
                        )) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x4a01;
            Game.showMessage(CharDecoder.decode(cs, 4116 << 16 | 0x1c8d));

            ActionSender.getInstance()
                        .sendText(text, (byte) 0, 0);
        }
    }
}
