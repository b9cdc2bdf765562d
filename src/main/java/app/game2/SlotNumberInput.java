/*
 * Handles the number typed after SlotSelectAction's prompt. It reads and parses the game world's
 * text field and clears the overlay, then checks the number against the item's bounds. A rejected
 * number gets a text dialog quoting the bounds. An accepted one gets a link dialog naming the item
 * and the number, bound to a SlotConfirmAction that holds the number.
 */
package app.game2;

public final class SlotNumberInput implements Action {

    final SlotSelectAction parent;
    private final Item3 item;

    SlotNumberInput(final SlotSelectAction parent, final Item3 item) {

        this.parent = parent;
        this.item = item;

    }

    public final void execute() {

        int number = 0;

        try {

            final String text = MainCanvas.gameWorld.textField.getText();

            // parseInt throws on text that is not a decimal int, including empty text or values
            // beyond the int range, and the catch block handles that.
            final int parsed = number = Integer.parseInt(text);

            MainCanvas.clearOverlay();

            // only values strictly between the item's bounds are accepted
            if (parsed < 0 || parsed <= this.item.minValue || parsed >= this.item.maxValue) {

                // With minValue 10 and maxValue 20, for example, 11 to 19 are accepted, while 10,
                // 20 or anything outside ends here.
                final char[] rangeStart = "".toCharArray();
                rangeStart[12] ^= 0x235f;
                final char[] rangeMiddle = "".toCharArray();
                rangeMiddle[4] ^= 0x4e1c;
                MainCanvas.showTextDialog(new StringBuffer(AesWorker.decode(rangeStart, 7720 << 16 | 0x63a8)).append(this.item.minValue).append(AesWorker.decode(rangeMiddle, 25596 << 16 | 0x1c44)).append(this.item.maxValue).toString());

                return;

            }

            final char[] confirmStart = "".toCharArray();
            confirmStart[14] ^= 0x17c2;
            final StringBuffer confirmText = new StringBuffer(AesWorker.decode(confirmStart, 18921 << 16 | 0x6537)).append(this.item.getInfo().name);
            final char[] confirmMiddle = "".toCharArray();
            confirmMiddle[7] ^= 0x5f3d;
            confirmText.append(AesWorker.decode(confirmMiddle, 5904 << 16 | 0x4257)).append(number);
            final char[] confirmEnd = "".toCharArray();
            confirmEnd[2] ^= 0x7304;
            // The chosen number only rides along in SlotConfirmAction; it takes effect if the link
            // dialog fires that action.
            MainCanvas.showLinkDialog(confirmText.append(AesWorker.decode(confirmEnd, 7539 << 16 | 0x79e6)).toString(), new SlotConfirmAction(this,number));
            return;

        }
        catch (Exception ex) {

            // Any failure in the try block closes the overlay and shows a fixed error text.
            MainCanvas.clearOverlay();

            final char[] errorText = "".toCharArray();
            errorText[12] ^= 0x5e5a;
            MainCanvas.showTextDialog(AesWorker.decode(errorText, 32126 << 16 | 0x40b3));

        }
    }
}
