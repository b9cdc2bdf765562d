/*
 * Uses the skill at the owner's selected index and spends its mana cost. The skill needs a level
 * above zero, and its cost, looked up from the index and level, must not exceed current mana. With
 * a live target, index 6 is sent by target id while other skills go through the owner's
 * applySkill. Without one, index 6 is refused and other skills are sent against the player's own
 * id.
 */
package game2;

public final class SkillUseCommand implements Action {
    private GameState2 owner;
    private final boolean target;

    SkillUseCommand(GameState2 owner, boolean target) {
        this.owner = owner;
        this.target = target;
    }

    public final void run() {
        if (ActorState.skillLevels[this.owner.selected] > 0) {
            GameCanvas.transition.active = false;
            // Skill tables are indexed from 4, so selected index 4 reads column 0 of the row for
            // the player's class.
            byte skillCode = Tables.emptyBytes[GameCanvas.gameScreen.battle.classIndex]
                    [this.owner.selected - 4];
            int cost;
            if ((cost = Tables.lookupI(this.owner.selected,
                    ActorState.skillLevels[this.owner.selected])) > GameCanvas.gameScreen.battle.mana) {
                // Only the first failed attempt in a row adds the chat message; a cast that gets
                // past the cost check clears the flag, so the next shortage reports again.
                if (!this.owner.messageShown) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x4fec;
                    GameCanvas.gameScreen.addMessage(new ChatMessage("",
                            TextDecoder.decode(cs, 19652 << 16 | 0x71ce)));
                    this.owner.messageShown = true;
                }

                return;
            }

            this.owner.messageShown = false;
            // A target counts as live only when its state is 0.
            if (GameCanvas.gameScreen.target != null && GameCanvas.gameScreen.target.state == 0) {
                // Index 6 returns right after sending and paying, without touching selectedSkill
                // or calling applySkill.
                if (this.owner.selected == 6) {
                    ActionSender.getInstance().sendSkill(GameCanvas.gameScreen.target.id,
                            (byte) 0, skillCode, (short) 0);
                    GameCanvas.gameScreen.battle.mana -= cost;
                    return;
                }

                GameCanvas.gameScreen.battle.mana -= cost;
                // With target set, the skill becomes the selected skill only when none is selected
                // (-1) or it is already this one, so a different selected skill is never replaced.
                if (this.target && (GameCanvas.gameScreen.selectedSkill == -1
                        || GameCanvas.gameScreen.selectedSkill == this.owner.selected)) {
                    GameCanvas.gameScreen.selectedSkill = this.owner.selected;
                }

                // The last argument is true when the class flag for this skill equals 1.
                this.owner.applySkill(GameCanvas.gameScreen.battle,
                        GameCanvas.gameScreen.target, skillCode,
                        Tables.flags[GameCanvas.gameScreen.battle.classIndex]
                                [this.owner.selected - 4] == 1);
            } else if (this.owner.selected == 6) {
                char[] cs = ""
                        .toCharArray();
                cs[18] ^= 0x5b11;
                GameCanvas.showMessage(TextDecoder.decode(cs, 7968 << 16 | 0x38ad));
            } else {
                GameCanvas.gameScreen.battle.mana -= cost;
                if (this.target && (GameCanvas.gameScreen.selectedSkill == -1
                        || GameCanvas.gameScreen.selectedSkill == this.owner.selected)) {
                    GameCanvas.gameScreen.selectedSkill = this.owner.selected;
                }

                // With no live target the skill is sent against the player's own battle id.
                ActionSender.getInstance().sendSkill(GameCanvas.gameScreen.battle.id,
                        (byte) 0, skillCode, (short) 0);
            }
        } else {
            // Reached when the selected skill's level is 0 or below.
            char[] cs = ""
                    .toCharArray();
            cs[15] ^= 0xc71;
            GameCanvas.showMessage(TextDecoder.decode(cs, 28151 << 16 | 0xa8e));
        }
    }
}
