package unnamed;

public final class ScheduledPanelAction implements Action {

    ScheduledPanelAction(ShowPanelAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
