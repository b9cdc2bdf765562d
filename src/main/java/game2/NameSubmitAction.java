/*
 * Validates the name typed into the context's name field and either shows a message or submits it.
 * A name of 4 to 15 characters is sent through ActionSender with the selected row, that cell's
 * table value, the column and the option, followed by a notice.
 */
package game2;

public final class NameSubmitAction implements Action {

    private GameContext context;

    NameSubmitAction(GameContext context) {
        this.context = context;
    }

    public final void execute() {
        // Lengths 3 or 16 are rejected; 4 and 15 pass.
        if (context.nameField.getText().length() < 4 || context.nameField.getText().length() > 15) {

            char[] cr1 = ""
                    .toCharArray();
            cr1[29] ^= 0x1337;
            GameCanvas.showMessage(CipherWorker.decryptString(cr1, 9484 << 16 | 0x44f6));
        } else {
            // The row comes from the context instance, while column and option are static fields
            // of GameContext.
            ActionSender.getInstance().submitName(context.nameField.getText(), context.selectedRow,
                    GameContext.table[context.selectedRow][GameContext.selectedColumn].value,
                    GameContext.selectedColumn, GameContext.selectedOption);

            char[] cr11 = "".toCharArray();
            cr11[5] ^= 0x2ccd;
            GameCanvas.showNotice(CipherWorker.decryptString(cr11, 9182 << 16 | 0x3af0), true);
        }
    }
}
