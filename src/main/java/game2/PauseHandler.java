/*
 * Each tick opens the menu screen unless GameInfo.state is -1; the constructor ignores its
 * argument.
 */
package game2;

public final class PauseHandler implements Action {
    PauseHandler(GameInfo info) {
    }

    public final void tick() {
        if(GameInfo.state != -1 ) {
            GameCanvas.menuScreen.activate();
        }

    }
}
