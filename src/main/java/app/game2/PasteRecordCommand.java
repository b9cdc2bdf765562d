/*
 * Action that does for the cost at index 0 what the copy command does for index 1. It refuses when
 * points fall short; otherwise it asks for confirmation with the cost, wiring PasteConfirmCommand
 * and PasteCancelCommand to the two choices.
 */
package app.game2;

public final class PasteRecordCommand implements Action {
    final RecordMenu owner;

    PasteRecordCommand(RecordMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Equal points suffice; only points below getCost(0) are refused.
        if (this.owner.screen.profile.points < this.owner.screen.profile.getCost(0)) {
            char[] chars = "".toCharArray();
            chars[2] ^= 0x9b;
            MainCanvas.showTextDialog(TextCipher$StringDecoder.decode(chars, 8276 << 16 | 0x271a));
        } else {
            char[] chars = "".toCharArray();
            chars[3] ^= 0x44a4;
            StringBuffer buffer = new StringBuffer(TextCipher$StringDecoder.decode(chars, 9807 << 16 | 0x4d2c)).append(this.owner.screen.profile.getCost(0));
            char[] moreChars = "".toCharArray();
            moreChars[0] ^= 0x3a43;
            MainCanvas.showConfirmDialog(buffer.append(TextCipher$StringDecoder.decode(moreChars, 32131 << 16 | 0x21d5)).append(TextConstants.SUFFIX).toString(), new PasteConfirmCommand(this), new PasteCancelCommand(this));
        }
    }
}
