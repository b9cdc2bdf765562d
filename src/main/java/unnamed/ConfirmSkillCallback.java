package unnamed;

/**
 * Sends a level-up request with the skill unit's hitPoints value as the slot, then shows the
 * notice.
 */
public final class ConfirmSkillCallback implements Action {
    private final Unit skill;

    ConfirmSkillCallback(ConfirmSkillAction action, Unit skill) {
        this.skill = skill;
    }

    public final void execute() {
        Controller.getInstance().sendLevelUp(this.skill.hitPoints);
        GameScreen2.showNotice();
    }
}
