/*
 * Checks a typed level number against the profile's maximum level and submits it to Analytics with
 * the owner's selected index. Empty input does nothing, a number above the maximum shows a dialog
 * naming the maximum, and input that fails to parse shows a different dialog.
 */
package app.game2;

public final class ApplyLevelInputAction implements Action {
    private BattleScreen owner;

    ApplyLevelInputAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        String input = Game.gameWorld.inputField.getText();
        // Blank input returns quietly, so no dialog appears when the field is left empty.
        if (input.equals("")) {
            return;
        }
        try {
            int level = Integer.parseInt(input);
            // This check happens before submitting, so a level above the maximum is never passed
            // to Analytics.
            if (level > Game.menuScreen.profile.maxLevel) {
                char[] msg1 = "".toCharArray();
                msg1[11] ^= 0x2e5c;
                StringBuffer sb = new StringBuffer(StringDecoder.decryptString(msg1, 5588 << 16 | 0x6198));
                sb.append(Game.menuScreen.profile.maxLevel);
                char[] msg2 = "".toCharArray();
                msg2[2] ^= 0x5ba;
                sb.append(StringDecoder.decryptString(msg2, 29614 << 16 | 0x34f));
                Game.showTextDialog(sb.toString());
                return;
            }
            Analytics.getInstance().submitValue(owner.selectedIndex, level);
            Game.showNotice();
        } catch (Exception ex) {
            char[] msg3 = "".toCharArray();
            msg3[2] ^= 0x3eda;
            Game.showTextDialog(StringDecoder.decryptString(msg3, 29370 << 16 | 0x2ded));
        }
    }
}
