/*
 * Offers five numbered options. Each option runs a LevelChoiceAction with its position 0..4 and
 * the stored level.
 */
package app.game2;

import java.util.Vector;

public final class LevelSelectAction implements Action {
    private final int level;

    LevelSelectAction(BattleScreen screen, int level) {
        this.level = level;
    }

    public final void run() {
        Vector commands = new Vector();
        for (int i = 0; i < 5; i++) {
            final int idx = i;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2d59;
            // The number after the decoded prefix is 1 + i * 2, so the options read 1, 3, 5, 7 and
            // 9 while their indices stay 0..4.
            String levelName = new StringBuffer(StringDecoder.decryptString(cs, 24217 << 16 | 0x72a2)).append(1 + i * 2).toString();
            commands.addElement(new Command2(levelName, new LevelChoiceAction(this, idx, this.level)));
        }
        Game.transition.showOptions(commands, 2);
    }
}
