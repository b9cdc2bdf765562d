/*
 * Tries to level up the skill under the panel cursor. It stops with a message when the player has
 * no upgrade points. It shows another message when money is below the table value for that skill.
 * Otherwise it reports the upgrade and shows a dialog.
 */
package app.game2;

public final class LevelUpCommand implements  Action{
    private Panel panel;

    LevelUpCommand(Panel panel) { this.panel = panel; }

    @Override
    public final void execute() {
        if (MainCanvas.menuScreen.player.upgradePoints == 0) {
            char[] cs = "".toCharArray();
            cs[13] ^= 0x4b99;
            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 2246 << 16 | 0x7828));
            return;
        }

        // The price is looked up per cursor and per current skill level. Money equal to the price
        // passes, and nothing is deducted here.
        if (MainCanvas.menuScreen.player.money < TableRegistry.getFlag(this.panel.cursor, Actor3.skillLevels[this.panel.cursor])) {
            char[] cs = "".toCharArray();
            cs[63] ^= 0x7770;
            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 9243 << 16 | 0x10bb));
        } else {
            Analytics.getInstance().sendUpgrade(this.panel.cursor);
            char[] cs = "".toCharArray();
            cs[1] ^= 0x4dee;
            MainCanvas.showSimpleDialog(MessageTable.MessageDecoder.decode(cs, 31870 << 16 | 0x6fa4), true);
        }
    }
}
