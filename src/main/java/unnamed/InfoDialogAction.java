package unnamed;

public final class InfoDialogAction implements Action {

    InfoDialogAction(ShowInfoAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
