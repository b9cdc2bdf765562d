/*
 * Sends the hero's actor id, a -1 byte, an empty string and 1 through ActionSender, then closes
 * the active dialog.
 */
package game2;

public final class DisconnectAction implements Action {
    private Player player;

    DisconnectAction(Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ActionSender.getInstance().send(this.player.hero.actorId, (byte) -1, "", 1);
        GameCanvas.activeDialog = null;
    }
}
