/*
 * Sends a leave request for the wrapped screen's player id through the shared server link, then
 * clears the canvas overlay.
 */
package app.game2;

public final class LeaveGameAction implements Action {
   private GameScreen player;

   LeaveGameAction(GameScreen player) {
      this.player = player;
   }

   public final void perform() {
      ServerLink.instance().sendLeave(this.player.player.playerId, (byte)-1, "", 1);
      MainCanvas.overlay = null;
   }
}
