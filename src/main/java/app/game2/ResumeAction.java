/*
 * Logs event 6 and clears the overlay, doing that pair twice; the GameScreen argument is not
 * stored.
 */
package app.game2;

public final class ResumeAction implements Action {
   ResumeAction(GameScreen screen) {
   }

   public final void execute() {
      ServerLink.getInstance().logEvent(6);
      MainCanvas.clearOverlay();
      ServerLink.getInstance().logEvent(6);
      MainCanvas.clearOverlay();
   }
}
