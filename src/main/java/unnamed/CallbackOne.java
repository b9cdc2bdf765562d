package unnamed;

public final class CallbackOne implements Action {

    CallbackOne(OnMenuOpenAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
