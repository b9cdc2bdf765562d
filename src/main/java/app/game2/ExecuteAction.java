package app.game2;

public final class ExecuteAction implements Action {
    private Panel panel;

    ExecuteAction(final Panel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Panel.execute(this.panel);
    }
}
