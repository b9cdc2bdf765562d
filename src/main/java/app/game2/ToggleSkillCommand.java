/*
 * Passes the skill under the panel cursor, with the force flag, to panel.selectSkill only when
 * that skill's level is above 0. An unlearned skill gets a text dialog instead.
 */
package app.game2;

public final class ToggleSkillCommand implements Action {
    private Panel panel;
    private final boolean force;

    ToggleSkillCommand(Panel panel, boolean force) {
        this.panel = panel;
        this.force = force;
    }

    public final void execute() {
        if (Actor3.skillLevels[this.panel.cursor] > 0) {
            this.panel.selectSkill(this.panel.cursor, force);
        }
        else {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x156a;
            MainCanvas.showTextDialog(TextTable.TextDecoder.decode(cs, 428 << 16 | 0x2e56));
        }
    }
}
