package app.game2;

/**
 * Shows the options screen on each update unless GameContext.state is -1.
 */
public final class GameTicker implements Action {
    GameTicker(GameContext gc) {
    }
    
    public final void update() {
        if (GameContext.state != -1) MainCanvas.optionsScreen.show();
    }
}
