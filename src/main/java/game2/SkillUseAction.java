/*
 * Passes the cursor slot and useFlag to the panel's useSkill when the skill at the cursor has a
 * level above zero; otherwise it shows a message.
 */
package game2;

public final class SkillUseAction implements Action {
    private InventoryPanel owner;
    private final boolean useFlag;

    SkillUseAction(InventoryPanel owner, boolean useFlag) {
        this.owner = owner;
        this.useFlag = useFlag;
    }

    @Override
    public final void run() {
        if (ActorState.skillLevels[this.owner.cursor] > 0) {
            this.owner.useSkill(this.owner.cursor, this.useFlag);
            return;
        }
        // Skill not learned yet
        char[] cs = "".toCharArray();
        cs[1] ^= 0x20b1;
        GameCanvas.showMessage(TextDecoder.decode(cs, 643 << 16 | 0x3eec));
    }
}
