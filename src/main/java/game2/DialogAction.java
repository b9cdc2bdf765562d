/*
 * Compares the save screen's selected label with two decoded strings. On a match it opens a
 * two-way choice whose confirm and cancel actions belong to that match and receive this action.
 */
package game2;

public final class DialogAction implements Action {
    final SaveScreen owner;

    DialogAction(SaveScreen screen) {
        super();
        this.owner = screen;
    }

    public final void run() {
        String label = this.owner.selection.label;
        char[] firstKey = "".toCharArray();
        firstKey[0] ^= 0x54d0;
        // The return after the first match means the second comparison only runs when the first
        // one failed.
        if(label.equals(CipherWorker.decryptString(firstKey, 28482 << 16 | 0x382e))) {
            char[] question = "".toCharArray();
            question[23] ^= 0x5598;
            GameCanvas.showChoice(CipherWorker.decryptString(question, 25544 << 16 | 0x4840), new ConfirmFirstAction(this), new CancelFirstAction(this));
            return;
        }

        String otherLabel = this.owner.selection.label;
        char[] secondKey = "".toCharArray();
        secondKey[8] ^= 0x4ef0;
        // There is no else branch, so a label matching neither string leaves the screen unchanged.
        if(otherLabel.equals(CipherWorker.decryptString(secondKey, 5762 << 16 | 0x609b))) {
            char[] question = "".toCharArray();
            question[3] ^= 0x4bec;
            GameCanvas.showChoice(CipherWorker.decryptString(question, 27791 << 16 | 0x6351), new ConfirmSecondAction(this), new CancelSecondAction(this));
        }
    }
}
