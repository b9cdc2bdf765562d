/*
 * Action that checks the profile can afford the cost at index 1 and, if so, asks for confirmation
 * showing that cost. Confirming runs UpdateRecordCommand and cancelling runs ResetHandleCommand.
 */
package app.game2;

public final class CopyRecordCommand implements Action {
    final RecordMenu owner;

    CopyRecordCommand(RecordMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // Points must be at least getCost(1); for example, 40 points against a cost of 50 shows
        // the refusal dialog instead.
        if (this.owner.screen.profile.points < this.owner.screen.profile.getCost(1)) {
            char[] chars = "".toCharArray();
            chars[4] ^= 0x60bd;
            MainCanvas.showTextDialog(TextCipher$StringDecoder.decode(chars, 18216 << 16 | 0x5fba));
        } else {
            char[] chars = "".toCharArray();
            chars[13] ^= 0x2656;
            StringBuffer buffer = new StringBuffer(TextCipher$StringDecoder.decode(chars, 26350 << 16 | 0x1004)).append(this.owner.screen.profile.getCost(1));
            char[] moreChars = "".toCharArray();
            moreChars[0] ^= 0x4213;
            MainCanvas.showConfirmDialog(buffer.append(TextCipher$StringDecoder.decode(moreChars, 12248 << 16 | 0x193b)).append(TextConstants.SUFFIX).toString(), new UpdateRecordCommand(this), new ResetHandleCommand(this));
        }
    }
}
