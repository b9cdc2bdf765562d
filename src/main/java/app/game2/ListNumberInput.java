/*
 * Handles the number typed into the game world's text field after ListSelectAction's prompt. It
 * parses the text and closes the overlay, then shows one of two dialogs. Out of range, a text
 * dialog quotes the item's minValue and maxValue. In range, a link dialog names the item and the
 * number and carries a ListConfirmAction holding that number.
 */
package app.game2;

public final class ListNumberInput implements Action {

    final ListSelectAction parent;
    private final Item3 item;

    ListNumberInput(final ListSelectAction parent, final Item3 item) {

        this.parent = parent;
        this.item = item;

    }

    public final void execute() {

        int number = 0;

        try {

            final String text = MainCanvas.gameWorld.textField.getText();

            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
            // sends control to the catch block.
            final int parsed = number = Integer.parseInt(text);

            MainCanvas.clearOverlay();

            // only values strictly between the item's bounds are accepted
            if (parsed < 0 || parsed <= this.item.minValue || parsed >= this.item.maxValue) {

                // For example, with minValue 2 and maxValue 9 the inputs 3 to 8 pass, while 2 or 9
                // bring up this range message.
                final char[] rangeStart = "".toCharArray();
                rangeStart[9] ^= 0x63e1;
                final char[] rangeMiddle = "".toCharArray();
                rangeMiddle[10] ^= 0x6932;
                MainCanvas.showTextDialog(new StringBuffer(AesWorker.decode(rangeStart, 21114 << 16 | 0x78d)).append(this.item.minValue).append(AesWorker.decode(rangeMiddle, 19894 << 16 | 0x69ad)).append(this.item.maxValue).toString());

                return;

            }

            final char[] confirmStart = "".toCharArray();
            confirmStart[1] ^= 0x72a0;
            final StringBuffer confirmText = new StringBuffer(AesWorker.decode(confirmStart, 645 << 16 | 0x22f7)).append(this.item.getInfo().name);
            final char[] confirmMiddle = "".toCharArray();
            confirmMiddle[1] ^= 0x4ef0;
            confirmText.append(AesWorker.decode(confirmMiddle, 6145 << 16 | 0x708a)).append(number);
            final char[] confirmEnd = "".toCharArray();
            confirmEnd[2] ^= 0x492;
            // This method only passes the number to ListConfirmAction; the link dialog decides
            // whether that action runs.
            MainCanvas.showLinkDialog(confirmText.append(AesWorker.decode(confirmEnd, 31363 << 16 | 0x7620)).toString(), new ListConfirmAction(this, number));
            return;

        }
        catch (Exception ex) {

            // Any exception, a parse failure included, clears the overlay and shows a fixed error
            // text.
            MainCanvas.clearOverlay();

            final char[] errorText = "".toCharArray();
            errorText[18] ^= 0x75ed;
            MainCanvas.showTextDialog(AesWorker.decode(errorText, 30895 << 16 | 0x105));

        }
    }
}
