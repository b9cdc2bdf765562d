/*
 * Removes the skill through the controller, identified by its hitPoints field, and shows a notice.
 */
package unnamed;

public final class SkillInfoCallback implements Action {
    private final Unit skill;

    SkillInfoCallback(SkillInfoAction action, Unit skill) {
        this.skill = skill;
    }

    public final void execute() {
        Controller.getInstance().removeItem(this.skill.hitPoints);
        GameScreen2.showNotice();
    }
}
