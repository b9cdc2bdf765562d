/*
 * Action that asks the server link to continue the session's target in the session mode, unless a
 * group or partner blocks it.
 */
package app.game2;

public final class ContinueCommand implements Action {
    private final Session session;

    ContinueCommand(BattleState battle, Session session) {
        this.session = session;
    }

    @Override
    public final void execute() {
        // Refused only in mode 0 while the profile holds a group or partner index above -1.
        if ((MainCanvas.menuScreen.profile.groupIndex > -1 || MainCanvas.menuScreen.profile.partnerIndex > -1) && this.session.mode == 0) {
            char[] chars = "".toCharArray();
            chars[12] ^= 0x666f;
            MainCanvas.showTextDialog(LabelCipher$StringDecoder.decode(chars, 17644 << 16 | 0x67f1));
        } else {
            ServerLink.getInstance().requestContinue(this.session.targetId, this.session.mode);
        }
    }
}
