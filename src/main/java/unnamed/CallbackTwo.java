package unnamed;

public final class CallbackTwo implements Action {

    CallbackTwo(OnMenuOpenAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
