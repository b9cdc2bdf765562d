package unnamed;

public final class MenuScreenCommand implements Action {
    private final GameScreen screen;

    MenuScreenCommand(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.show();
    }
}
