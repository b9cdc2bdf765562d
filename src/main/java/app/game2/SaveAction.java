/*
 * Accepts the name typed in the owner's nameInput only at 4 to 15 characters, records it through
 * Analytics and shows a confirmation dialog; otherwise it shows a text dialog.
 */
package app.game2;

public final class SaveAction implements Action {
    private GameContext owner;

    SaveAction(GameContext owner) {
        this.owner = owner;
    }

    public final void show() {
        if (owner.nameInput.getText().length() >= 4 && owner.nameInput.getText().length() <= 15) {
            // The recorded value comes from GameContext.options, indexed by the owner's selected
            // row and the static optionIndex.
            Analytics.getInstance().record(owner.nameInput.getText(), owner.selected,
                    GameContext.options[owner.selected][GameContext.optionIndex].value, GameContext.optionIndex,
                    GameContext.subOption);
            char[] cs = "".toCharArray();
            cs[5] ^= 0x2ccd;
            MainCanvas.showSimpleDialog(KeyThread.decryptChars(cs, 9182 << 16 | 0x3af0), true);
        } else {
            char[] cs = "".toCharArray();
            cs[29] ^= 0x1337;
            MainCanvas.showTextDialog(KeyThread.decryptChars(cs, 9484 << 16 | 0x44f6));
        }

    }
}
