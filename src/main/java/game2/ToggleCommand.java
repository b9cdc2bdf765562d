/*
 * Enables or disables the owner's selected skill, using the flag fixed at construction, but only
 * when that skill's level is above zero; otherwise a message is shown and nothing changes.
 */
package game2;

public final class ToggleCommand implements Action {
    private GameState2 owner;
    private final boolean enabled;

    ToggleCommand(GameState2 owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void run() {
        if (ActorState.skillLevels[this.owner.selected] > 0) {
            this.owner.setSkillEnabled(this.owner.selected, this.enabled);
        } else {
            char[] cs = ""
                    .toCharArray();
            cs[2] ^= 0x156a;
            GameCanvas.showMessage(TextDecoder.decode(cs, 428 << 16 | 0x2e56));
        }
    }
}
