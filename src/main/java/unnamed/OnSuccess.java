package unnamed;

public final class OnSuccess implements Action {
    private final DialogScript script;

    OnSuccess(DialogScript script) {
        this.script = script;
    }

    public final void execute() {
        Controller.getInstance().postEvent(0, this.script.itemId, this.script.channel);
        this.script.phase = DialogScript.PHASE_RESPONSE;
        this.script.active = false;
        GameScreen2.clearOverlay();
    }
}
