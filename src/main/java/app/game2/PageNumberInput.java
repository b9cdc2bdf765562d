/*
 * Handles the number typed after GotoPageAction's prompt. It parses the game world's text field
 * and clears the overlay, then shows one of two dialogs. A value outside the item's bounds gets a
 * text dialog that quotes minValue and maxValue. An accepted value gets a link dialog naming the
 * item and the number, tied to a PageConfirmAction that carries the number.
 */
package app.game2;

public final class PageNumberInput implements Action {

    final GotoPageAction parent;
    private final Item3 item;

    PageNumberInput(final GotoPageAction parent, final Item3 item) {

        this.parent = parent;
        this.item = item;

    }

    public final void execute() {

        int number = 0;

        try {

            final String text = MainCanvas.gameWorld.textField.getText();

            // Non-numeric or empty input makes parseInt throw, so the range check below only ever
            // sees a parsed int.
            final int parsed = number = Integer.parseInt(text);

            MainCanvas.clearOverlay();

            // only values strictly between the item's bounds are accepted
            if (parsed < 0 || parsed <= this.item.minValue || parsed >= this.item.maxValue) {

                // For example, with minValue 0 and maxValue 5 only 1 to 4 get through; 0, 5 or any
                // negative number produces this message.
                final char[] rangeStart = "".toCharArray();
                rangeStart[12] ^= 0x35ec;
                final char[] rangeMiddle = "".toCharArray();
                rangeMiddle[6] ^= 0x534e;
                MainCanvas.showTextDialog(new StringBuffer(TextCipher.decode(rangeStart, 31291 << 16 | 0x1cb8)).append(this.item.minValue).append(TextCipher.decode(rangeMiddle, 9356 << 16 | 0x229b)).append(this.item.maxValue).toString());

                return;

            }

            final char[] confirmStart = "".toCharArray();
            confirmStart[10] ^= 0x261e;
            final StringBuffer confirmText = new StringBuffer(TextCipher.decode(confirmStart, 12030 << 16 | 0x4a70)).append(this.item.getInfo().name);
            final char[] confirmMiddle = "".toCharArray();
            confirmMiddle[8] ^= 0x7bee;
            confirmText.append(TextCipher.decode(confirmMiddle, 14387 << 16 | 0x1da6)).append(number);
            final char[] confirmEnd = "".toCharArray();
            confirmEnd[4] ^= 0x4059;
            // Nothing here acts on the number itself; it travels inside PageConfirmAction, which
            // runs only if the link dialog invokes it.
            MainCanvas.showLinkDialog(confirmText.append(TextCipher.decode(confirmEnd, 16450 << 16 | 0x6c93)).toString(), new PageConfirmAction(this,number));
            return;

        }
        catch (Exception ex) {

            // Failures of any kind close the overlay and replace it with a fixed error text
            // dialog.
            MainCanvas.clearOverlay();

            final char[] errorText = "".toCharArray();
            errorText[4] ^= 0x1649;
            MainCanvas.showTextDialog(TextCipher.decode(errorText, 2719 << 16 | 0x7b6f));

        }
    }
}
