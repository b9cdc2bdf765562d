package unnamed;

/**
 * Command that sends an open request using its CountdownObject's score as the id, then shows the
 * notice.
 */
public final class Callback implements Action {
    private final CountdownObject target;

    Callback(ShowResultAction action, CountdownObject target) {
        this.target = target;
    }

    public final void execute() {
        Controller.getInstance().open(this.target.score);
        GameScreen2.showNotice();
    }
}
