/*
 * Sends a player command with code -1, an empty string and 1 for the screen player's score, then
 * removes the overlay that GameScreen2 is showing.
 */
package unnamed;

final public class CloseScreenAction implements Action
{
    private GameScreen screen;

    CloseScreenAction(GameScreen screen0) {
        screen = screen0;
    }

    public final void execute() {
        Controller.getInstance().sendPlayerCommand(screen.player.score, (byte) -1, "", 1);
        GameScreen2.overlay = null;
    }
}
