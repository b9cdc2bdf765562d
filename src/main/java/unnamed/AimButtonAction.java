package unnamed;

public final class AimButtonAction implements Action {
    private CannonScreen screen;

    AimButtonAction(CannonScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.resetState();
        GameScreen2.menuScreen.show();
    }
}
