package unnamed;

public final class CostMenuCommand {

    final GameScreen screen;

    CostMenuCommand(GameScreen screen) {
        this.screen = screen;
    }
}
