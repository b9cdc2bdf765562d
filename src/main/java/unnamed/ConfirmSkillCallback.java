package unnamed;

public final class ConfirmSkillCallback implements Action {

    ConfirmSkillCallback(ConfirmSkillAction action, Unit skill) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
