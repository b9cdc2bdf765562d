package unnamed;

public final class SkillInfoCallback implements Action {

    SkillInfoCallback(SkillInfoAction action, Unit skill) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
