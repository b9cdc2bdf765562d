/*
 * Reads two whole numbers from two text fields, checks them, and opens a link dialog whose action
 * is a DispatchAction carrying the item and both numbers. Bad input ends with a text dialog, and
 * nothing is sent.
 */
package app.game2;

public final class QuantityInputAction implements Action {
    private final Toggle fromField;

    private final Toggle toField;

    private final Item3 target;

    QuantityInputAction(Toggle fromField, Toggle toField, Item3 target) {
        this.fromField = fromField;
        this.toField = toField;
        this.target = target;
    }

    public final void execute() {
        int from = 0;
        int to = 0;
        try {
            // Both texts are trimmed before parsing; an empty or non-numeric field throws, and the
            // catch below shows a dialog and returns.
            from = Integer.parseInt(this.fromField.getText().trim());
            to = Integer.parseInt(this.toField.getText().trim());
        } catch (Exception exception) {
            char[] cs = "".toCharArray();
            cs[10] ^= 0x7c65;
            MainCanvas.showTextDialog(AesWorker.decryptString(cs, 12014 << 16 | 0x4b13));
            return;
        }
        // The first number must be at least the second: 5 and 3 pass, 3 and 5 stop with a dialog,
        // and equal values pass.
        if (from < to) {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x6f59;
            MainCanvas.showTextDialog(AesWorker.decryptString(cs, 30741 << 16 | 0x33bc));
            return;
        }
        int fromValue = from;
        int toValue = to;
        char[] cs = "".toCharArray();
        cs[40] ^= 0xe9;
        // The confirmation text embeds the trimmed text of the from field, not the parsed number.
        StringBuffer buffer = (new StringBuffer(AesWorker.decryptString(cs, 10219 << 16 | 0x3036))).append(this.fromField.getText().trim());
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x320d;
        MainCanvas.showLinkDialog(
                buffer.append(AesWorker.decryptString(cs1, 23762 << 16 | 0x7d40)).toString(),
                new DispatchAction(this, this.target, fromValue, toValue));
    }
}
