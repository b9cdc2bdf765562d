/*
 * Submits the name typed in an OptionsScreen when its length is 4 to 15 characters inclusive;
 * otherwise it shows an error and sends nothing.
 */
package unnamed;

public final class NameSubmitAction implements Action {
    private OptionsScreen owner;

    NameSubmitAction(OptionsScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.cursor.getText().length() < 4 || this.owner.cursor.getText().length() > 15) {
            char[] errorChars = ""
                    .toCharArray();
            errorChars[29] ^= 0x1337;
            GameScreen2.showText(CipherTableWorker.decryptString(errorChars, 9484 << 16 | 0x44f6));
            return;
        }
        // Sends the name with the owner's item index, that item's amount in the current group, and
        // the group and variant indexes, then shows a prompt.
        Controller.getInstance().send(this.owner.cursor.getText(), this.owner.itemIndex, OptionsScreen.items[this.owner.itemIndex][OptionsScreen.groupIndex].amount, OptionsScreen.groupIndex, OptionsScreen.variantIndex);
        char[] promptChars = "".toCharArray();
        promptChars[5] ^= 0x2ccd;
        GameScreen2.showPrompt(CipherTableWorker.decryptString(promptChars, 9182 << 16 | 0x3af0), true);
    }
}
