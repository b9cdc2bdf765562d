/*
 * Sends a use-skill request for the player's class and the chosen slot, then returns to the menu
 * screen. When the choice is unlocked, the slot is first recorded as the active effect.
 */
package unnamed;

public final class LevelChoiceAction implements Action {
    private final boolean unlocked;
    private final int choice;
    private final int slot;

    LevelChoiceAction(MenuScreen screen, boolean unlocked, int choice, int slot) {
        this.unlocked = unlocked;
        this.choice = choice;
        this.slot = slot;
    }

    public final void execute() {
        if (this.unlocked) {
            GameScreen2.menuScreen.effectId = this.slot;
        }
        // The skill byte is 1 + 2*choice, which is always odd: choice 2 gives 5. The code table
        // row is indexed by slot minus 4, so slot must be at least 4.
        Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.score, (byte) (1 + (this.choice << 1)), CodeTables.emptyBytes[GameScreen2.menuScreen.player.classIndex][this.slot - 4], (short) 0);
        GameScreen2.menuScreen.show();
    }
}
