package unnamed;

public final class CallbackThree implements Action {

    CallbackThree(OnStartAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
