package unnamed;

public final class MenuPanel {
    private GameScreen screen;

    MenuPanel(GameScreen screen) {
        this.screen = screen;
    }
}
