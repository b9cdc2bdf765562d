/*
 * Requests an upgrade of the owner's selected skill after two checks: a battle level of 0 is
 * refused with one message, and points below the cost that Tables gives for the skill index and
 * its current level are refused with another.
 */
package game2;

public final class UpgradeCommand implements Action {
    private GameState2 owner;

    UpgradeCommand(GameState2 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (GameCanvas.gameScreen.battle.level == 0) {
            char[] cs = ""
                    .toCharArray();
            cs[13] ^= 0x4b99;
            GameCanvas.showMessage(StringDecoder.decode(cs, 2246 << 16 | 0x7828));
        } else if (GameCanvas.gameScreen.battle.points < Tables
                .getShortAt(this.owner.selected, ActorState.skillLevels[this.owner.selected])) {
            char[] cs = ""
                    .toCharArray();
            cs[63] ^= 0x7770;
            GameCanvas.showMessage(StringDecoder.decode(cs, 9243 << 16 | 0x10bb));
        } else {
            // Only when points cover the cost is the request sent, followed by a notice; points
            // are not deducted here.
            ActionSender.getInstance().sendUpgrade(this.owner.selected);
            char[] cs = "".toCharArray();
            cs[1] ^= 0x4dee;
            GameCanvas.showNotice(StringDecoder.decode(cs, 31870 << 16 | 0x6fa4), true);
        }
    }
}
