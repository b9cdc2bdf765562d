package unnamed;

public final class OnFailure implements Action {
    private final DialogScript script;

    OnFailure(DialogScript script) {
        this.script = script;
    }

    public final void execute() {
        this.script.active = false;
        this.script.position = 0;
        GameScreen2.clearOverlay();
    }
}
