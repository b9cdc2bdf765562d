package unnamed;

public final class Callback2 implements Action {

    Callback2(ButtonAction action, int slot) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
