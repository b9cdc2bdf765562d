/*
 * Casts the skill under the panel cursor once that skill's level is above 0. The skill id comes
 * from spareTable and the energy cost from getOffset, both keyed by the player's class. Too little
 * energy shows a warning only once, until an affordable attempt resets it. With a target in state
 * 0, the skill is cast on it through panel.castSkill, except cursor 6, which is reported through
 * Analytics. Without such a target, cursor 6 is refused and other skills are reported against the
 * player.
 */
package app.game2;

public final class UseSkillCommand implements Action {
    private Panel panel;
    private final boolean useShortcut;

    UseSkillCommand(Panel panel, boolean useShortcut) {
        this.panel = panel;
        this.useShortcut = useShortcut;
    }

    public final void execute() {
        if (Actor3.skillLevels[this.panel.cursor] > 0) {
            MainCanvas.transition.active = false;
            // Skill columns start at cursor 4, so cursor 6 reads column 2.
            byte skill = TableRegistry.spareTable[MainCanvas.menuScreen.player.classIndex]
                    [this.panel.cursor - 4];
            int cost = TableRegistry.getOffset(this.panel.cursor,
                    Actor3.skillLevels[this.panel.cursor]);
            // A cost equal to the energy is enough; only a cost above it fails.
            if (cost > MainCanvas.menuScreen.player.energy) {
                // The flag keeps repeated presses from stacking warning dialogs.
                if (!this.panel.warningShown) {
                    MenuScreen screen = MainCanvas.menuScreen;
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x4fec;
                    screen.showDialog(
                            new Dialog("", TextTable.TextDecoder.decode(cs, 19652 << 16 | 0x71ce)));
                    this.panel.warningShown = true;
                }

            } else {
                this.panel.warningShown = false;
                // Energy is spent in every branch that casts or reports, and not when cursor 6 has
                // no live target.
                if (MainCanvas.menuScreen.target != null && MainCanvas.menuScreen.target.state == 0) {
                    if (this.panel.cursor == 6) {
                        Analytics.getInstance().sendSkill(MainCanvas.menuScreen.target.id, (byte)0, skill, (short)0);
                        MainCanvas.menuScreen.player.energy -= cost;
                    } else {
                        MainCanvas.menuScreen.player.energy -= cost;
                        // Both branches cast the same way and differ only in updating lastSkill.
                        // With useShortcut on and lastSkill either -1 or equal to the cursor,
                        // lastSkill is set: shortcut on, lastSkill -1 and cursor 5 make lastSkill
                        // 5.
                        if (!this.useShortcut || MainCanvas.menuScreen.lastSkill != -1
                                && MainCanvas.menuScreen.lastSkill != this.panel.cursor) {
                            this.panel
                                    .castSkill(MainCanvas.menuScreen.player,
                                            MainCanvas.menuScreen.target, skill,
                                            TableRegistry.maskTable[MainCanvas.menuScreen.player.classIndex][this.panel.cursor
                                                    - 4] == 1);
                        } else {
                            MainCanvas.menuScreen.lastSkill = this.panel.cursor;
                            this.panel
                                    .castSkill(MainCanvas.menuScreen.player,
                                            MainCanvas.menuScreen.target, skill,
                                            TableRegistry.maskTable[MainCanvas.menuScreen.player.classIndex][this.panel.cursor
                                                    - 4] == 1);
                        }
                    }
                } else if (this.panel.cursor != 6) {
                    MainCanvas.menuScreen.player.energy -= cost;
                    // Same lastSkill rule as the target branch; the report uses the player's own
                    // id as the target.
                    if (!this.useShortcut || MainCanvas.menuScreen.lastSkill != -1
                            && MainCanvas.menuScreen.lastSkill != this.panel.cursor) {
                        Analytics.getInstance().sendSkill(MainCanvas.menuScreen.player.id, (byte)0, skill, (short)0);
                    } else {
                        MainCanvas.menuScreen.lastSkill = this.panel.cursor;
                        Analytics.getInstance().sendSkill(MainCanvas.menuScreen.player.id, (byte)0, skill, (short)0);
                    }
                } else {
                    // Cursor 6 without a target in state 0 only shows a message and leaves energy
                    // untouched.
                    char[] cs = "".toCharArray();
                    cs[18] ^= 0x5b11;
                    MainCanvas.showTextDialog(TextTable.TextDecoder.decode(cs, 7968 << 16 | 0x38ad));
                }

            }
        } else {
            // A skill at level 0 cannot be used and only gets a message.
            char[] cs = "".toCharArray();
            cs[15] ^= 0xc71;
            MainCanvas.showTextDialog(TextTable.TextDecoder.decode(cs, 28151 << 16 | 0xa8e));
        }
    }
}
