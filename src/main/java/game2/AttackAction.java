/*
 * Handles an attack on the player screen's current target: a positive cooldown or a busy flag in
 * the target's ActorState shows a message and stops, and otherwise a target request goes out
 * through the client.
 */
package game2;

public final class AttackAction implements Action {
    private Player screen;

    AttackAction(Player player) {
        super();
        this.screen = player;
    }

    public final void run() {
        if(((ActorState)this.screen.target).cooldown > 0 || ((ActorState)this.screen.target).busy) {
            char[] message = "".toCharArray();
            message[9] ^= 0xed5;
            GameCanvas.showMessage(CipherTableWorker.decrypt(message, 4164 << 16 | 0x3db1));
            return;
        }

        // A hero linkId of -1 takes the self-target path instead, and the target id is also kept
        // in the static Player.lastTargetId.
        if(this.screen.hero.linkId == -1) {
            this.screen.client.sendSelfTarget((int)this.screen.hero.id);
            Player.lastTargetId = this.screen.target.id;
            return;
        }

        this.screen.client.sendTarget(this.screen.target.id, 0);
    }
}
