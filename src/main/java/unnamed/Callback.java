package unnamed;

public final class Callback implements Action {

    Callback(ShowResultAction action, CountdownObject target) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
