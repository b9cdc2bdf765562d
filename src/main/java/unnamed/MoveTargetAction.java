/*
 * Acts on the GameScreen's current target, which must be an Enemy2 or the cast throws. A blocked
 * target, or one with a running blockTimer, only gets a message. Otherwise the dispatcher selects
 * or approaches depending on the player's alphaLevel.
 */
package unnamed;

final public class MoveTargetAction implements Action {

    MoveTargetAction(GameScreen gamescreen) {
        screen = gamescreen;
    }

    public void execute() {
        if (((Enemy2) screen.target).blockTimer > 0 || ((Enemy2) screen.target).blocked) {
            char[] cs = ""
                    .toCharArray();
            cs[9] ^= 0xed5;
            GameScreen2.showText(CipherWorker.decodeString(cs, 4164 << 16 | 0x3db1));
            return;
        }
        // alphaLevel -1 selects by the player's score truncated to int and copies the target's
        // score into GameScreen.frameCount. Any other level approaches the target's score, with 0
        // as the second argument.
        if (screen.player.alphaLevel == -1) {
            screen.dispatcher.selectTarget((int) screen.player.score);
            GameScreen.frameCount=screen.target.score;
            return;
        } else {
            screen.dispatcher.approachTarget(screen.target.score,0);
            return;
        }
    }

    private GameScreen screen;
}
