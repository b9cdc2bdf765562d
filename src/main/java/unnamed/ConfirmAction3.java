/*
 * Reports a message and stops when no item is highlighted. Otherwise, unless the owning state is
 * locked, it sends event 4 through the controller with the highlighted item's hit points and then
 * shows a follow-up message.
 */
package unnamed;

public final class ConfirmAction3 implements Action {

    private GameState state;

    ConfirmAction3(GameState owner) {
        this.state = owner;
    }

    @Override
    public final void execute() {
        if (GameState.highlightItem == null) {
            char[] cs = "".toCharArray();
            cs[18] ^= 0x2e3;
            GameScreen2.showText(CipherWorker.decodeString(cs, 28428 << 16 | 0x4e17));
            return;
        }
        // A locked state suppresses both the event and the message, so confirming then has no
        // visible effect.
        if (!this.state.locked) {
            Controller.getInstance().sendEvent(GameState.highlightItem.hitPoints, 4, 0, 0);
            char[] cs = "".toCharArray();
            cs[3] ^= 0x8ff;
            GameScreen2.showText(CipherWorker.decodeString(cs, 30151 << 16 | 0x231c));
        }
    }
}
